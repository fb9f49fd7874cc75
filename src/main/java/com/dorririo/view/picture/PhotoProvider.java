package com.dorririo.view.picture;

import android.support.v4.content.FileProvider;

/**
 * 图片内容提供者
 */
public class PhotoProvider extends FileProvider {

}
