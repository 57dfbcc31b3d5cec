/*
 * Lets the user enter a title and content, attach up to eight images and publish them. The image
 * grid is driven by mImageDatas, whose last entry is a shared button model that acts as an add
 * tile while there is room. Tapping that tile opens a camera or gallery picker, and tapping an
 * image opens a preview whose returned list replaces the grid. On confirm, each image is
 * recompressed and uploaded through uploadPresenter under a fresh UUID name. uploadImageSuccess
 * collects the returned URLs and, once all have arrived, passes them comma-joined with the text to
 * mPresenter.saveRecruitment, whose success posts a MessageEvent and closes the screen.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.PicViewerActivity;
import com.pelredor.dadainan.adapter.ReleaseDetailsAdapter;
import com.pelredor.dadainan.constract.MainMarriageLoveMusicActivityContract;
import com.pelredor.dadainan.constract.ReleaseActivityContract;
import com.pelredor.dadainan.enetity.ImageModel;
import com.pelredor.dadainan.enetity.ImageType;
import com.pelredor.dadainan.presenter.MainMarriageLoveMusicActivityPresenter;
import com.pelredor.dadainan.presenter.ReleaseActivityPresenter;
import com.pelredor.dadainan.utils.FileUtils;
import com.pelredor.dadainan.utils.ImageUtils;
import com.pelredor.dadainan.utils.MessageEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.DebugUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReleaseActivity extends BaseActivity implements ReleaseActivityContract.View, MainMarriageLoveMusicActivityContract.View {

    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.miaoshu)
    TextView miaoshu;
    @BindView(R.id.context)
    EditText context;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.querenfabu)
    TextView querenfabu;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    /**
     * Caps the number of real images; the add tile is shown only while fewer than this many are in
     * the list.
     */
    private static final int MAX_IMAGE_COUNT = 8;
    /**
     * Request code for the preview screen, kept apart from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two results apart.
     */
    private static final int PREVIEW_REQUEST_CODE = 1001;

    private RecyclerView.LayoutManager layoutManager;
    private ReleaseDetailsAdapter mAdapter;
    private String type;
    private String text1;
    private String text2;

    /**
     * Counts upload replies matched to the current batch; each confirm tap resets it to zero.
     */
    int currentUpdateCount = 0;
    /**
     * One entry per image, in selection order: first the UUID file name sent with the upload, then
     * the returned URL that contains that name.
     */
    List<String> mUploadedImagesURL;
    ReleaseActivityContract.Presenter mPresenter;
    MainMarriageLoveMusicActivityContract.Presenter uploadPresenter;
    private List<ImageModel> mImageDatas = new ArrayList<>();
    /**
     * A single shared instance, so remove(mButtonImageModel) and the BUTTON type checks always
     * refer to the same tile.
     */
    private ImageModel mButtonImageModel = new ImageModel(ImageType.BUTTON, null);
    List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        initToolBar("发布", true);
        super.onCreate(savedInstanceState);
        // mAdapter is created in initViews, which must have run by this point or addData fails.
        mImageDatas.add(mButtonImageModel);
        mAdapter.addData(mImageDatas);
        // Registering makes onMoonEvent receive MessageEvent posts; onDestroy unregisters.
        RxBus.getDefault().register(this);

        mPresenter = new ReleaseActivityPresenter();
        mPresenter.takeView(this);
        uploadPresenter = new MainMarriageLoveMusicActivityPresenter();
        uploadPresenter.takeView(this);
    }

    private boolean checkHasButton() {
        for (ImageModel model : mImageDatas) {
            if (model.getType() == ImageType.BUTTON) return true;
        }
        return false;
    }

    /**
     * Builds a fresh list of the real images on every call, so its size always reflects the
     * current grid. It is used for the picker limit, the validation check and the upload loop.
     */
    private List<ImageModel> getDontHaveButtonModel() {
        List<ImageModel> imageModels = new ArrayList<>();
        for (ImageModel model : mImageDatas) {
            if (model.getType() != ImageType.BUTTON) imageModels.add(model);
        }
        return imageModels;
    }

    @Override
    protected void initDatas() {
        // The type extra is not read anywhere else; it is only forwarded unchanged to
        // saveRecruitment.
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void initViews() {

        mAdapter = new ReleaseDetailsAdapter();
        recyclerview.setLayoutManager(layoutManager);
        // A four-column grid.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The model is read from the adapter's own data, so position matches the tile the
                // user tapped.
                ImageModel model = (ImageModel) adapter.getData().get(position);
                if (model.getType() == ImageType.BUTTON) {
                    String[] items = {"拍照", "从相册选择"};
                    new CircleDialog.Builder(ReleaseActivity.this)
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {

                                }
                            })
                            .configTitle(new ConfigTitle() {
                                @Override
                                public void onConfig(TitleParams params) {
                                    // A zero-height title, together with zero radius and padding,
                                    // makes the dialog a bare list of the two choices plus a grey
                                    // cancel button.
                                    params.height = 0;
                                }
                            })
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.radius = 0;
                                    params.mPadding = new int[]{0, 0, 0, 0};
                                }
                            })
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Item 0 opens the camera; any other item opens the gallery.
                                    if (position == 0) {
                                        selectImagesCamera();
                                    } else {
                                        selectImagesCameraWithOther();
                                        selectList.clear();
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    //取消按钮配置
                                    params.textColor = Color.GRAY;
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(ReleaseActivity.this, PicViewerActivity.class);
                    // The whole adapter list is passed as "urls" along with the tapped index, so
                    // the preview opens on that image.
                    intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) mAdapter.getData());
                    intent.putExtra("position", position);
                    // The add tile is taken out of mImageDatas before the preview starts;
                    // onActivityResult puts it back when the preview returns its list.
                    mImageDatas.remove(mButtonImageModel);
                    startActivityForResult(intent, PREVIEW_REQUEST_CODE);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            DebugUtil.i("CompanyPhoto", "onActivityResult:" + selectList.size());

            // The tile is removed first so new images are appended after existing ones and the
            // tile can be re-added last. Example: three images plus the tile, then two picked,
            // gives five images, and since 5 is under 8 the tile is appended for six entries.
            if (checkHasButton()) mImageDatas.remove(mButtonImageModel);
            for (LocalMedia localMedia : selectList) {
                String path = localMedia.getPath();
                mImageDatas.add(new ImageModel(ImageType.IMAGE, path));
            }
            // With exactly eight images the tile is not re-added, so the grid offers no way to
            // pick more.
            if (mImageDatas.size() < MAX_IMAGE_COUNT) mImageDatas.add(mButtonImageModel);
            mAdapter.setNewData(mImageDatas);

        } else if (requestCode == PREVIEW_REQUEST_CODE && resultCode == RESULT_CANCELED && data != null) {
            // The preview returns RESULT_CANCELED with its edited list under "url"; that list
            // replaces the grid, and the tile is restored under the same rule as picker results.
            mImageDatas = data.getParcelableArrayListExtra("url");
            if (checkHasButton()) mImageDatas.remove(mButtonImageModel);
            if (mImageDatas.size() < MAX_IMAGE_COUNT) mImageDatas.add(mButtonImageModel);
            mAdapter.setNewData(mImageDatas);
        }


    }

    /**
     * Opens the multi-select gallery, allowing only what is left under the cap; for example, three
     * images already chosen leave room for five more.
     */
    private void selectImagesCameraWithOther() {
        PictureSelector.create(ReleaseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(MAX_IMAGE_COUNT - getDontHaveButtonModel().size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(PictureMimeType.PNG)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera directly in single-selection mode. Its result arrives under the same
     * CHOOSE_REQUEST as gallery picks, so onActivityResult appends it in the same way.
     */
    void selectImagesCamera() {

        PictureSelector.create(ReleaseActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(MAX_IMAGE_COUNT)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @OnClick(R.id.querenfabu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.querenfabu:
                text1 = String.valueOf(title.getText());
                text2 = String.valueOf(context.getText());
                // The checks run in the order title, content, then at least one image, and stop at
                // the first failure with a toast.
                if (text1.isEmpty()) //判断输入框是否为空
                {
                    Toast.makeText(ReleaseActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (text2.isEmpty()) {
                    Toast.makeText(ReleaseActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (getDontHaveButtonModel().isEmpty()) {
                    Toast.makeText(ReleaseActivity.this, "至少选择一张图片", Toast.LENGTH_SHORT).show();
                } else {

                    // Resetting the counter and the name list starts a new batch, so replies
                    // carrying names from an earlier batch no longer match.
                    currentUpdateCount = 0;
                    mUploadedImagesURL = new ArrayList<>();
                    for (int i = 0; i < getDontHaveButtonModel().size(); i++) {
                        // Each image is re-encoded into a cache file named by the current time in
                        // milliseconds and its index before it is uploaded.
                        Bitmap bitmap = BitmapFactory.decodeFile(getDontHaveButtonModel().get(i).getPath());
                        File file = new File(FileUtils.getCacheDirectory(ReleaseActivity.this, "jpeg"), System.currentTimeMillis() + "_" + i);

                        ImageUtils.compressImageToFile(bitmap, file);
                        // The random name is both sent with the upload and kept at index i, so the
                        // reply can be matched back to this image's slot.
                        String name = UUID.randomUUID().toString() + ".jpg";
                        mUploadedImagesURL.add(name);
                        uploadPresenter.updateImages(file, name);
                    }

                }
                break;
        }
    }

    @Override
    public void getsaveRecruitmentListSuccess(String data) {
        Toast.makeText(ReleaseActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

        // Every subscriber registered for MessageEvent is notified, including onMoonEvent on this
        // activity.
        RxBus.getDefault().post(new MessageEvent("message"));

        finish();
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with what 1 also clears selectList, so the next gallery pick starts with
            // nothing preselected.
            switch (msg.what) {
                case 1:
                    Toast.makeText(ReleaseActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    String s = msg.toString();
                    Log.e("ddd", s);
                    selectList.clear();
                    break;
                default:
                    Toast.makeText(ReleaseActivity.this, "图片上传成功2", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops both presenters' views and unregisters from RxBus, undoing the takeView and
        // register calls made in onCreate.
        super.onDestroy();
        uploadPresenter.dropView();
        mPresenter.dropView();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void getMusicListSuccess(List<String> data) {

    }

    @Override
    public void uploadImageSuccess(String imageUrl) {
        // Uploads may finish in any order. Matching by generated name keeps mUploadedImagesURL in
        // selection order.
        // Only a URL of this batch counts, so a late reply from an earlier tap changes nothing.
        for (int i = 0; i < mUploadedImagesURL.size(); i++) {
            if (imageUrl.contains(mUploadedImagesURL.get(i))) {
                mUploadedImagesURL.set(i, imageUrl);
                currentUpdateCount++;
            }
        }
        // The save runs only once every image has a matched reply. Example: two images get the
        // names n1.jpg and n2.jpg; replies ending in n2.jpg and then n1.jpg raise the count to 2,
        // and the joined string lists the n1 URL before the n2 URL.
        if (currentUpdateCount == getDontHaveButtonModel().size()) {
            StringBuilder iamgeSb = new StringBuilder();
            for (String mTemp : mUploadedImagesURL) {
                iamgeSb.append(mTemp).append(",");
            }
            // The guard skips deleteCharAt when nothing was appended, since removing a character
            // from an empty builder would throw.
            if (!iamgeSb.toString().isEmpty())
                iamgeSb.deleteCharAt(iamgeSb.length() - 1);
            mPresenter.saveRecruitment(type, text1, text2, iamgeSb + "");
        }
    }

    //rxbus接受广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Empties the adapter's list and puts the add tile back into mImageDatas before redrawing.
        mAdapter.getData().clear();
        mImageDatas.add(mButtonImageModel);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // Errors are passed straight to BaseActivity; no upload counter or name list is reset
        // here.
        super.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }
}
