/*
 * Composes a post with a title, a body and up to MAX_IMAGE_COUNT images. The image grid is backed
 * by mImageDatas, whose trailing BUTTON model opens a camera-or-gallery dialog. Picker results and
 * edits made in PicViewerActivity come back through onActivityResult. On publish the inputs are
 * checked, and each image is compressed and uploaded through mPresenter. When uploadImageSuccess
 * has matched every image, the joined URLs go to bPresenter, and its success posts an RxBus event
 * and closes the screen.
 */
package com.pelredor.dadainan.activity.index;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.ReleaseDetailsAdapter;
import com.pelredor.dadainan.constract.MainMarriageLoveMusicActivityContract;
import com.pelredor.dadainan.constract.ReleaseNewsHelpContract;
import com.pelredor.dadainan.enetity.ImageModel;
import com.pelredor.dadainan.enetity.ImageType;
import com.pelredor.dadainan.presenter.MainMarriageLoveMusicActivityPresenter;
import com.pelredor.dadainan.presenter.ReleaseNewsHelpPresenter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReleaseNewThingsActivity extends BaseActivity implements MainMarriageLoveMusicActivityContract.View, ReleaseNewsHelpContract.View {
    /**
     * The gallery may add only the free slots, and the add button is shown only while fewer than
     * this many images are in the grid.
     */
    private static final int MAX_IMAGE_COUNT = 8;
    /**
     * Kept distinct from PictureConfig.CHOOSE_REQUEST so onActivityResult can tell viewer results
     * from picker results.
     */
    private static final int PREVIEW_REQUEST_CODE = 1001;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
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

    /**
     * Latest result from PictureSelector; it is handed back to the picker as selectionMedia.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ReleaseDetailsAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Title and body are captured on the publish tap and reused once the last upload reply
     * arrives.
     */
    private String text1;
    private String text2;
    ReleaseNewsHelpContract.Presenter bPresenter;
    MainMarriageLoveMusicActivityContract.Presenter mPresenter;
    List<File> files = new ArrayList<>();
    /**
     * One slot per image in grid order; each slot holds the generated upload name until the reply
     * replaces it with the returned URL.
     */
    List<String> mUploadedImagesURL;
    /**
     * Number of slots filled by replies; publishing starts when it equals the image count.
     */
    int currentUpdateCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_new_things2);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initToolBar("发布新鲜事", true);
        // The grid starts with only the add button, so the first tap opens the picker dialog.
        mImageDatas.add(mButtonImageModel);
        mAdapter.addData(mImageDatas);
        // Lets onMoonEvent receive MessageEvent posts; this is undone in onDestroy.
        RxBus.getDefault().register(this);
        mPresenter = new MainMarriageLoveMusicActivityPresenter();
        // Both presenters get this activity as their view for callbacks; dropView in onDestroy
        // detaches them.
        mPresenter.takeView(this);
        bPresenter = new ReleaseNewsHelpPresenter();
        bPresenter.takeView(this);
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Grid backing list: image models in pick order, followed by at most one BUTTON model at the
     * end.
     */
    private List<ImageModel> mImageDatas = new ArrayList<>();

    @Override
    protected void initViews() {
        mAdapter = new ReleaseDetailsAdapter();
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped model's type decides the action: the button opens the picker choice, and
            // an image opens the full-screen viewer at that position.
            ImageModel imageModel = (ImageModel) adapter.getData().get(position);
            if (imageModel.getType() == ImageType.BUTTON) {
                // 添加按钮
                String[] items = new String[]{"拍照", "从相册选择"};
                new CircleDialog.Builder(ReleaseNewThingsActivity.this)
                        .configDialog(params -> {
                        })
                        .configTitle(params -> params.height = 0)
                        .configDialog(params -> {
                            params.radius = 0;
                            params.mPadding = new int[]{0, 0, 0, 0};
                        })
                        .setItems(items, (parent, view1, position1, id) -> {
                            // Item 0 is the camera; any other item opens the gallery.
                            if (position1 == 0) {
                                selectImagesCamera();
                            } else {
                                selectImagesCameraWithOther();
                                selectList.clear();
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(params -> params.textColor = Color.GRAY)
                        .show();
            } else {
                Intent intent = new Intent(ReleaseNewThingsActivity.this, PicViewerActivity.class);
                intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) mAdapter.getData());
                intent.putExtra("position", position);
                // The button is taken out while the viewer is open; the PREVIEW_REQUEST_CODE
                // branch adds it back if there is room.
                mImageDatas.remove(mButtonImageModel);
                startActivityForResult(intent, PREVIEW_REQUEST_CODE);
            }
        });
    }

    /**
     * Linear scan that returns true as soon as any BUTTON model is found in mImageDatas.
     */
    private boolean checkHasButton() {
        for (ImageModel imageModel : mImageDatas) {
            if (imageModel.getType() == ImageType.BUTTON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of the image models only, in grid order. Its size drives the cap, the
     * validation and the upload loop.
     */
    private List<ImageModel> getDontHaveButtonModel() {
        List<ImageModel> imageModels = new ArrayList<>();
        for (ImageModel imageModel : mImageDatas) {
            if (imageModel.getType() != ImageType.BUTTON) {
                imageModels.add(imageModel);
            }
        }
        return imageModels;
    }

    private ImageModel mButtonImageModel = new ImageModel(ImageType.BUTTON, null);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker return with data is used here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            // 图片、视频、音频选择结果回调
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            selectList = PictureSelector.obtainMultipleResult(data);
            DebugUtil.i("CompanyPhoto", "onActivityResult:" + selectList.size());
            // The button is removed first so new images append after the existing ones, and the
            // button can be re-added at the end.
            if (checkHasButton()) {
                mImageDatas.remove(mButtonImageModel);
            }
            // Only the original path is stored, so any compressed copy from the picker is not used
            // here.
            for (LocalMedia localMedia : selectList) {
                String path = localMedia.getPath();
                mImageDatas.add(new ImageModel(ImageType.IMAGE, path));
            }
            // Example: 3 existing images plus 5 picked gives 8 entries and no button; with 4
            // picked it gives 7, and the button becomes the eighth cell.
            if (mImageDatas.size() < MAX_IMAGE_COUNT) {
                mImageDatas.add(mButtonImageModel);
            }
            mAdapter.setNewData(mImageDatas);
        } else if (requestCode == PREVIEW_REQUEST_CODE && resultCode == RESULT_CANCELED && data != null) {
            // The viewer's list, read under the key "url", replaces the grid's list wholesale.
            mImageDatas = data.getParcelableArrayListExtra("url");

            if (checkHasButton()) {
                mImageDatas.remove(mButtonImageModel);
            }
            if (mImageDatas.size() < MAX_IMAGE_COUNT) {
                mImageDatas.add(mButtonImageModel);
            }
            mAdapter.setNewData(mImageDatas);
        }
    }


    /**
     * 打开自选相册
     */
    private void selectImagesCameraWithOther() {
        // With 5 images already chosen, maxSelectNum is 8 - 5 = 3.
        PictureSelector.create(ReleaseNewThingsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(MAX_IMAGE_COUNT - getDontHaveButtonModel().size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false)// 是否可播放音频 true or false
                .imageFormat(".png")
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开相机拍照
     */
    void selectImagesCamera() {
        // Takes a single shot. The cap still holds because the button that opens this is shown
        // only while fewer than MAX_IMAGE_COUNT images exist.
        PictureSelector.create(ReleaseNewThingsActivity.this)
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
                .previewEggs(false)//预览时底部显示已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void getMusicListSuccess(List<String> data) {

    }

    @Override
    public void uploadImageSuccess(String imageUrl) {
        // Upload callbacks can arrive in any order. Each returned URL replaces the generated name
        // it contains, so the final list keeps the order the images had in the grid. Only a URL
        // of this batch counts, so a late reply from an earlier tap changes nothing.
        for (int i = 0; i < mUploadedImagesURL.size(); i++) {
            // A reply matches a slot when the returned URL contains that slot's generated name.
            // Example: slot "x.jpg" matches a reply ending in "/x.jpg".
            if (imageUrl.contains(mUploadedImagesURL.get(i))) {
                mUploadedImagesURL.set(i, imageUrl);
                currentUpdateCount++;
            }
        }
        // Example with 3 images: the first two replies leave the count at 1 and 2, and the third
        // reaches 3 and triggers the submit.
        if (currentUpdateCount == getDontHaveButtonModel().size()) {
            StringBuilder iamgeSb = new StringBuilder();
            for (String mTemp : mUploadedImagesURL) {
                iamgeSb.append(mTemp).append(",");
            }
            // Drops the trailing comma, so "a,b,c," becomes "a,b,c". The empty check keeps
            // deleteCharAt from being called with index -1.
            if (!iamgeSb.toString().isEmpty()) {
                iamgeSb.deleteCharAt(iamgeSb.length() - 1);
            }
            // Sends the title, the body, the constant "1" and the comma-joined URLs.
            bPresenter.getReleaseNewsHelp(text1, text2, "1", iamgeSb + "");
        }
    }

    @Override
    public void getListSuccess(String data) {
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        // This activity is still registered, so its own onMoonEvent also receives this event
        // before finish takes effect.
        RxBus.getDefault().post(new MessageEvent("message"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters and the bus so no callback reaches the destroyed activity.
        bPresenter.dropView();
        mPresenter.dropView();
        RxBus.getDefault().unregister(this);
    }

    @OnClick(R.id.querenfabu)
    public void onViewClicked(View view) {
        // Only the publish button's id is handled; other ids fall through to default.
        switch (view.getId()) {
            case R.id.querenfabu:
                // String.valueOf turns the Editable contents into plain strings for the empty
                // checks and the later submit.
                text1 = String.valueOf(title.getText());
                text2 = String.valueOf(context.getText());

                // Checks run in order (title, body, at least one image); the first failure shows a
                // toast, and nothing is uploaded.
                if (text1.isEmpty()) {
                    // 如果标题为空
                    Toast.makeText(ReleaseNewThingsActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (text2.isEmpty()) {
                    Toast.makeText(ReleaseNewThingsActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (getDontHaveButtonModel().isEmpty()) {
                    Toast.makeText(ReleaseNewThingsActivity.this, "至少选择一张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Reset on every valid tap so the reply count and slot list start fresh for
                    // this batch.
                    currentUpdateCount = 0;
                    mUploadedImagesURL = new ArrayList<>();
                    // Each image is decoded, recompressed into a cache file named by the current
                    // millisecond and its index, and uploaded under a fresh random .jpg name. The name is
                    // recorded before the upload starts so the success callback can always find
                    // it.
                    for (int i = 0; i < getDontHaveButtonModel().size(); i++) {
                        // getDontHaveButtonModel builds a new list on each call, but the order is
                        // the same each time, so index i names the same image throughout the loop.
                        Bitmap bitmap = BitmapFactory.decodeFile(getDontHaveButtonModel().get(i).getPath());
                        // The loop index in the name keeps files distinct even when several are
                        // created in the same millisecond.
                        File file = new File(FileUtils.getCacheDirectory(this, "jpeg"), System.currentTimeMillis() + "_" + i);

                        ImageUtils.compressImageToFile(bitmap, file);
                        String imageName = UUID.randomUUID().toString() + ".jpg";
                        mUploadedImagesURL.add(imageName);
                        mPresenter.updateImages(file, imageName);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread for each MessageEvent on RxBus, including the one getListSuccess
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Empties the adapter's data, puts the add button into mImageDatas, and redraws the grid.
        mAdapter.getData().clear();
        mImageDatas.add(mButtonImageModel);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }

    /**
     * Message code 1 shows a toast, logs the message and clears selectList; any other code shows a
     * different toast.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ReleaseNewThingsActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    String s = msg.toString();
                    Log.e("ddd", s);
                    selectList.clear();
                    break;
                default:
                    Toast.makeText(ReleaseNewThingsActivity.this, "图片上传成功2", Toast.LENGTH_SHORT).show();
                    break;
            }
            // The superclass handler is still called after the switch for every message.
            super.handleMessage(msg);
        }

    };
}
