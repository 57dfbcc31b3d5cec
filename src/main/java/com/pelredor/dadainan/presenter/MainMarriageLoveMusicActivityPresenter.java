/*
 * Handles two requests. updateImages uploads a picture file as a multipart form body through
 * UploadService and hands the returned String to the view. getMusicList asks MainService for a
 * list of String entries for an image URL. Nothing here passes the upload result on to
 * getMusicList; any link between the two calls is left to the caller. Both subscribers are held in
 * mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainMarriageLoveMusicActivityContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainMarriageLoveMusicActivityPresenter extends BasePresenter<MainMarriageLoveMusicActivityContract.View> implements MainMarriageLoveMusicActivityContract.Presenter{


    @Override
    public  void updateImages(File file, String imageType){
        // OkHttp sends imageType as the file name of the "data" part of a form body and uses
        // MultipartBody.FORM as the media type of the file body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The whole file becomes the body of the part. OkHttp reads the file when it writes the
        // request, not here, so the file must exist and stay readable until the upload is sent.
        builder.addFormDataPart("data",imageType, RequestBody.create(MultipartBody.FORM, file));
        mCompositeDisposable.add(
                mRetrofit.create(Apis.UploadService.class).uploadFile(builder.build())
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,true) {
                            @Override
                            public void onNext(String listModels) {
                                mView.uploadImageSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }

    /**
     * imgUrl is forwarded unchanged. The List of String that is emitted goes to
     * getMusicListSuccess before super.onNext.
     */
    @Override
    public  void getMusicList(String imgUrl){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getMusicList(imgUrl)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<String>>(mView,false) {
                            @Override
                            public void onNext(List<String> listModels) {
                                mView.getMusicListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
