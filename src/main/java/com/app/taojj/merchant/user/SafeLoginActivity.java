/*
 * Second login step that checks a merchant with an SMS code. The phone number, account and
 * password arrive as intent extras in initData. They feed two JSON requests: one asks the server
 * to send a code, the other logs in with the typed code. Tapping the code button starts a
 * 60-second countdown that disables it, and a successful login stores the token, clears the
 * activity stack, opens the main shop screen and marks the store as the selected saved account on
 * an I/O thread.
 */
package com.app.taojj.merchant.user;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.model.KeyValue;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.SafeLoginBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */
@Route(path = "/user/safeLoginActivity")
public class SafeLoginActivity extends BaseBindingActivity<SafeLoginBinding> {
  /**
   * Subscription of the running countdown, kept so onDestroy can stop the ticks after the screen
   * is gone; null until the code button is first tapped.
   */
  private io.reactivex.disposables.Disposable disposable;
  /**
   * Set from intent extras in initData; phoneNumber and account go into the code request, account
   * and password into the login request, and phoneNumber is also stored when a new local account
   * row is created.
   */
  private String phoneNumber;
  private String account;
  private String password;

  /**
   * 60 秒倒计时，期间禁用获取验证码按钮
   */
  private void startCountdown() {
    // interval emits 0, 1, 2 and so on, one per second, and take(60) stops after 60 ticks; the map
    // turns index n into 60 − n, so the label reads 60 on the first tick down to 1 on the last,
    // after which onComplete restores the button.
    Observable.interval(1L, TimeUnit.SECONDS)
        .take(60L)
        .map(
            new Function<Long, Long>() {
              @Override
              public Long apply(Long aLong) {
                return 60L - aLong;
              }
            })
        .compose(LoadingTransformer.applySchedulers())
        .subscribe(
            new Observer<Long>() {
              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // The button is disabled as soon as the countdown subscribes, before the first
                // tick, and stays so for the whole 60 seconds.
                disposable = d;
                getBinding().getVerifyCodeText.setEnabled(false);
              }

              @Override
              public void onNext(Long aLong) {
                updateCountdown(aLong);
              }

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {
                // After the last tick the button is re-enabled and gets its red original label
                // back.
                getBinding().getVerifyCodeText.setEnabled(true);
                getBinding().getVerifyCodeText.setTextColor(
                    android.support.v4.content.ContextCompat.getColor(SafeLoginActivity.this, R.color.red_color));
                getBinding().getVerifyCodeText.setText(getString(R.string.get_verify_code));
              }
            });
  }

  private void updateCountdown(Long aLong) {
    getBinding().getVerifyCodeText.setTextColor(
        android.support.v4.content.ContextCompat.getColor(SafeLoginActivity.this, R.color.gray_text_color));
    // The seconds left go in as an int, e.g. 42 for the tick whose index was 18.
    getBinding().getVerifyCodeText.setText(String.format(getString(R.string.get_code_again), aLong.intValue()));
  }

 /**
  * 发送验证码
  */
  private void sendVerifyCode() {
    // The body carries account, phone, the fixed os value and the device identifier, sent as UTF-8
    // JSON to secondLoginCode.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("account", account);
      jsonObject.put("phone", phoneNumber);
      jsonObject.put("os", "android");
      jsonObject.put("deviceId", AppUtils.getDeviceIdentifier(this));
    } catch (JSONException e) {
    }
    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    com.allen.library.RxHttpUtils.createApi(ApiService.class)
        .secondLoginCode(requestBody)
        .compose(LoadingTransformer.applySchedulers())
        .subscribe(new LoadingObserver<BaseBean<String>>(this) {
          @Override
          protected void handleData(BaseBean<String> data) {
            // Only a success flag produces the confirmation toast; other responses show nothing
            // here.
            if (data.success()) {
              com.allen.library.util.ToastUtils.showShort("验证码已发送");
            }
          }
        });
  }

  /**
   * 登录
   */
  private void login() {
    // Blank or whitespace-only input stops here with a prompt, so no login request goes out
    // without a code.
    String code = getBinding().verifyCodeEdit.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      com.allen.library.util.ToastUtils.showShort("请输入验证码");
      return;
    }
    JSONObject json = new JSONObject();
    try {
      json.put("account", account);
      json.put("passwd", password);
      json.put("code", code);
      json.put("deviceId", AppUtils.getDeviceIdentifier(this));
      json.put("loginType", "app-login");
    } catch (JSONException e) {
    }
    TipDialog dialog = UiUtils.createProgressDialog(this);
    RequestBody body = AppUtils.buildJsonBody(json);
    com.allen.library.RxHttpUtils.createApi(ApiService.class).secondLogin(body).compose(LoadingTransformer.forDialog(dialog))
        .subscribe(new LoadingObserver<BaseBean<TokenBean>>(this, dialog) {
          @Override
          protected void handleData(BaseBean<TokenBean> data) {
            // A success flag with an empty TokenBean only reaches the toast at the end; a failure
            // goes to handleError, which also reports the failed-login event.
            if (data.success()) {
              TokenBean tokenBean = data.getData();
              if (ObjectUtils.isNotEmpty(tokenBean)) {
                // Reported with value "1" before finishAllActivities, because getStatisticInfo
                // returns null once isFinishing() is true.
                aspectOnView(
                    new StatisticParams(SafeLoginActivity.this,
                        "sigup_button", null,
                        new KeyValue(account, "1")));
                //修改用户登录状态
                UserPrefs.setLoginUpdate(SafeLoginActivity.this, true);
                UserPrefs.setToken(SafeLoginActivity.this, tokenBean.getToken());
                BaseApplication.getInstance().setToken(tokenBean.getToken());
                // Every activity, this one included, is finished before the main shop screen is
                // opened.
                ActivityStackManager.getInstance().finishAllActivities();
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/mainActivity")
                    .navigation();
                JPushInterface.setAlias(SafeLoginActivity.this, 123456, tokenBean.getSupplierId());
                // 保存或选中当前登录的店铺账号
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                  // On an I/O thread every stored row is first set to unselected in SQL, then the
                  // loop finds the row with the same supplier id, stores the new token, marks it
                  // selected and returns; if none matches, a new selected row is saved. E.g.
                  // stored suppliers A and B, login as B: A ends unselected and B gets the token;
                  // login as C adds a third, selected row.
                  List<AccountModel> accountModels = com.orm.SugarRecord.listAll(AccountModel.class);
                  com.orm.SugarRecord.executeQuery("UPDATE ACCOUNT_MODEL SET SELECTED = ?", "0");
                  for (AccountModel model : accountModels) {
                    model.setSelect(false);
                    if (model.getSupplierId().equals(tokenBean.getSupplierId())) {
                      model.setAccssToken(tokenBean.getToken());
                      model.setSelect(true);
                      com.orm.SugarRecord.update(model);
                      return;
                    }
                  }
                  new AccountModel(tokenBean.getSupplierId(), phoneNumber, tokenBean.getSupplierName(), tokenBean.getToken(), true).save();
                }).subscribeOn(Schedulers.io()).subscribe();
              }
            } else {
              handleError(data.getMessage());
            }
            // Runs in both branches, so the server message is shown on success and on failure.
            com.allen.library.util.ToastUtils.showShort(data.getMessage());
          }

          @Override
          protected void handleError(String error) {
            super.handleError(error);
            // The failure event carries the account as key and "2" as value.
            aspectOnView(
                new StatisticParams(SafeLoginActivity.this,
                    "sigup_button", null,
                    new KeyValue(account, "2")));
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    phoneNumber = getIntent().getStringExtra("phoneNumber");
    account = getIntent().getStringExtra("account");
    password = getIntent().getStringExtra("password");
    getBinding().phoneText.setText(phoneNumber);
  }

  @Override
  protected BaseBindingPresenter createBindingHandler() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_safe_verify;
  }

  @Override
  public String getCurrentPageCode() {
    return null;
  }

  @Override
  public StatisticInfo getStatisticInfo(StatisticParams p) {
    // Only the page view and a login-button event with a KeyValue payload produce info; anything
    // else, or a call while finishing, gives null.
    if (ObjectUtils.isEmpty(p) || ObjectUtils.isEmpty(p.elementId) || isFinishing()) {
      return null;
    }
    StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
    String elementId = p.elementId;
    if ("pv".equals(elementId)) {
      info.setCommonParams("safety_verification", elementId, "view");
      return info;
    } else if ("sigup_button".equals(elementId)) {
      if (p.data instanceof KeyValue) {
        info.setCommonParams("safety_verification", elementId, "tap");
        // For login events the key is the account and the value is "1" for success or "2" for
        // failure, and reportNow is set.
        info.phoneNumber = ((KeyValue) p.data).key;
        info.check = ((KeyValue) p.data).value;
        info.reportNow = true;
        return info;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.login_btn:
        login();
        break;
      case R.id.get_verify_code:
        // The countdown starts before the request is sent, so the button locks even if the code
        // request later fails.
        startCountdown();
        sendVerifyCode();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aspectOnView(new StatisticParams("pv"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when no code was ever requested.
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
