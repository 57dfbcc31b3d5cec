/*
 * Handles the profile-editing screen with two independent requests. One sends the edited profile
 * fields to ListService.getModifyList. The other uploads an image file as a multipart form through
 * UploadService. Each reply is unwrapped by RxScheduler.handleResult and passed to its own view
 * callback on the main thread, before CustomSubscriber's own onNext runs.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.ModifyInformationContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.io.File;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyInformationPresenter extends BasePresenter<ModifyInformationContract.View> implements ModifyInformationContract.Presenter {
    @Override
    public void getModifyList(String autograph, String name, String portrait, String sex, String birthday, String address,String phone) {
        // The seven fields are forwarded in the same order they are received, and the server's
        // string reply goes to getModifySuccess.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getModifyList(autograph, name,portrait,sex,birthday, address,phone)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String modifyList) {
                        mView.getModifySuccess(modifyList);
                        super.onNext(modifyList);
                    }
                }));
    }

    @Override
    public void updateImages(File file) {
        // Builds a multipart/form-data body; the file becomes the part named data.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The uploaded file is named with a random UUID plus .jpg, so the server sees a fresh name
        // on every upload whatever the local file is called.
        final String uuid = UUID.randomUUID().toString();//拼装上传文件信息
        builder.addFormDataPart("data", uuid + ".jpg", RequestBody.create(MultipartBody.FORM, file));
        mCompositeDisposable.add(mRetrofit.create(Apis.UploadService.class).uploadFile(builder.build())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String listModels) {
                        mView.uploadImageSuccess(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
