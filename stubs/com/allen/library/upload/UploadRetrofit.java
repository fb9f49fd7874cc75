// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: posts one
// image file as a multipart form (part "uploaded_file") through the app's Retrofit/OkHttpClient.
package com.allen.library.upload;

import com.allen.library.http.GlobalRxHttp;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public class UploadRetrofit {

    interface UploadApi {
        @Multipart
        @POST
        Observable<ResponseBody> uploadFile(@Url String uploadUrl, @Part MultipartBody.Part file);
    }

    public static Observable<ResponseBody> uploadImage(String uploadUrl, String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), body);
        return GlobalRxHttp.getInstance().getRetrofit().create(UploadApi.class).uploadFile(uploadUrl, part);
    }
}
