/*
 * Lets the user write a feed post of text, photos or a video, uploads any media, and then submits
 * the post to the feed service. onCreate binds the views, then runs init (which reads the feed
 * type and the preselected media from the intent), then initViews, then initClicks. That order
 * matters because initViews shows the media that init loaded, and initClicks uses the adapter and
 * toolbar that initViews builds. Tapping the toolbar's publish text either publishes text straight
 * away or starts the uploads. Each finished upload reports to onSuccess, which gathers URLs until
 * every file has arrived and then calls doPublish. The photos list, coverPath and the URL fields
 * are shared across these callbacks and are reset on each publish tap.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.adapter.PhotoAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.helper.ImagePickerHelper;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import app.user.DataCallback;
import app.common.DefaultValues;
import app.common.ImageUploader;
import app.config.CacheDirs;
import app.http.FeedApi;
import app.http.RequestHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huantansheng.easyphotos.EasyPhotos;
import app.util2.FileProviderUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XDpUtil;
import x.lib.utils.XFileUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * Receives upload results through ImageUploader.UploadCallback: onSuccess once per file, onError2
 * on failure.
 */
public class PublishActivity extends BaseActivity implements ImageUploader.UploadCallback {

    @BindView(R.id.publish_edit) public EditText mEditText;
    @BindView(R.id.publish_words) public TextView mWords;
    /**
     * Container for the video cover; clicking it picks or previews a video through onViewClick.
     */
    @BindView(R.id.publish_video_layout) public View mVideoView;
    @BindView(R.id.publish_video_cover) public ImageView mVideoCover;
    @BindView(R.id.publish_video_player) public ImageView mVideoPlayer;
    @BindView(R.id.publish_video_delete) public ImageView mVideoDelete;
    @BindView(R.id.publish_recycler) public RecyclerView mRecyclerView;
    /**
     * When checked, doPublish sends verified as 1, otherwise 0.
     */
    @BindView(R.id.verify_check) public CheckBox mCheck;

    private XToolBar toolbar;
    /**
     * Caps the length of the text box and is the denominator of the counter; initViews sets it to
     * 300.
     */
    private int maxWords;
    // 动态类型：10 文字，20 图片，30 视频
    private int feedType;

    /**
     * Compresses each photo before upload; it is created only for photo feeds and stays null
     * otherwise.
     */
    private ImagePickerHelper uploader;
    private PhotoAdapter adapter;
    /**
     * The selected photos, plus, while there are fewer than nine, a trailing Photo with an empty
     * path that the grid shows as the add tile. After compression, a photo's path is replaced by
     * the value the compressor reports.
     */
    private ArrayList<Photo> photos;
    /**
     * The chosen video, or null when none is selected or it was deleted.
     */
    private Photo video;
    /**
     * Frame bitmap loaded for the cover view; the publish tap saves it to a cache file as the
     * cover.
     */
    private Bitmap videoCover;
    /**
     * Cache file the cover bitmap was saved to; it stays null if no frame was loaded, and then the
     * video is published without a cover upload.
     */
    private String coverPath;
    private String coverUrl;
    private String videoUrl;
    /**
     * Comma-joined URLs of the uploaded photos; onSuccess uses its part count to tell when every
     * photo has reported.
     */
    private String uploadedUrls;
    // Uploaded URL for each photo path, so the URLs can be sent in photo order.
    private final Map<String, String> photoUrls = new HashMap<>();
    private Integer verified;

    /**
     * 提交发布的动态
     *
     * @param feedType 动态类型
     * @param urls     文件地址
     * @param content  动态文字内容
     * @param cover    封面地址
     * @param audio    语音地址
     */
    private void doPublish(final int feedType, String urls, List<String> imgs, String content, String cover, String audio) {
        // Width and height stay 0 for text feeds, because neither a video nor photos exist then.
        int width = 0;
        int height = 0;
        if (mCheck.isChecked()) {
            verified = 1;
        } else {
            verified = 0;
        }
        // The cover falls back from the explicit cover URL to the first image URL, then to an
        // empty string; for example, a photo feed with imgs [u1, u2] and a null cover gets u1.
        String feedCover = "";
        if (!TextUtils.isEmpty(cover)) {
            feedCover = cover;
        } else if (imgs != null && !imgs.isEmpty()) {
            feedCover = imgs.get(0);
        }
        // The video size takes precedence over the photo size; getVideoSize's result is read as
        // width at index 0 and height at index 1.
        if (video!= null) {
            int[] videoSize = XFileUtils.getVideoSize(video.path);
            width = videoSize[0];
            height = videoSize[1];
        } else if (photos != null && !photos.isEmpty()) {
            width = photos.get(0).width;
            height = photos.get(0).height;
        }
        // Example: cover u1 and a first photo of 1080 by 720 give
        // {"cover":"u1","width":1080,"height":720}.
        String flowCoverJson = "{\"cover\":\"" + feedCover + "\",\"width\":" + width + ",\"height\":" + height + "}";
        XLog.e("flowCoverJson = " + flowCoverJson);
        // The raw cover argument, not feedCover, fills the cover field, so the first-image
        // fallback reaches the server only inside flowCoverJson.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .createFeed(feedType,
                        urls,
                        content,
                        cover,
                        audio,
                        DefaultValues.getInstance().getDefaultRatio(),
                        DefaultValues.getInstance().getDefaultAmount(),
                        verified,
                        DefaultValues.getInstance().getDefaultString(),
                        flowCoverJson
                ))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            // Posts the feed type under the PUBLISH tag on the event bus, shows a
                            // toast, then finishes this screen after a 1000 ms delay.
                            EventBus.getDefault().post(new XEvent("PUBLISH", feedType));
                            XToast.showToast(R.string.publish_line_success);
                            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000L);
                        } else {
                            // On a server-side failure the message is shown and the screen stays
                            // open for another tap.
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On a request error only the dialog is closed, and the screen stays open.
                        dismissLoadingDialog();
                    }
                }));
    }

    private String getInputText() {
        return mEditText.getText().toString();
    }

    /**
     * Opens the loading dialog, which the doPublish handlers or an upload error close. For photos,
     * each non-empty path goes to the compressor, skipping the add tile, and the compressor's
     * success handler then uploads it. For a video, the saved cover (if any) and the video file
     * are both started, and onSuccess tells them apart by the path it reports.
     */
    private void startUpload() {
        showLoadingDialog();
        if (feedType == Constants.FeedType.PHOTO) {
            for (Photo p : photos) {
                if (!TextUtils.isEmpty(p.path)) {
                    uploader.compressImage(p.path);
                }
            }
        } else if (feedType == Constants.FeedType.VIDEO) {
            if (!TextUtils.isEmpty(coverPath)) {
                ImageUploader.uploadBackground(mContext, coverPath, this);
            }
            ImageUploader.uploadFeedImage(mContext, video.path, this);
        }
    }

    private ImagePickerHelper.ImagePickerCallback uploadListener = new ImagePickerHelper.ImagePickerCallback() {
        @Override
        public void onStart2() {

        }

        @Override
        public void onSuccess2(String filePath, String fileUrl) {
            for (Photo p : photos) {
                if (p.path != null && p.path.equals(filePath)) {
                    p.path = fileUrl;
                }
            }
            ImageUploader.uploadCover(mContext, fileUrl, PublishActivity.this);
        }

        @Override
        public void onError(Throwable e) {
            XToast.showToast(R.string.photo_upload_faild);
            dismissLoadingDialog();
        }
    };

    /**
     * The intent's PUBLISH_PATH holds a single Photo for video feeds and a list for photo feeds;
     * text feeds leave both null. The empty Photo appended here is the add tile.
     */
    @Override
    public void init() {
        feedType = getIntent().getIntExtra("FEED_TYPE", Constants.FeedType.TEXT);
        if (feedType == Constants.FeedType.VIDEO) {
            video = getIntent().getParcelableExtra("PUBLISH_PATH");
        } else if (feedType == Constants.FeedType.PHOTO) {
            photos = getIntent().getParcelableArrayListExtra("PUBLISH_PATH");
            photos.add(new Photo());
        }
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.publish_toolbar)
                .setTitle(ResourceUtils.getString(R.string.title_publish_line))
                .setEditText(ResourceUtils.getString(R.string.publish), ResourceUtils.getColor(R.color.txt_red));

        mRecyclerView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        // Three-column grid with 4 dp spacing.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                XDpUtil.dp2px(4.0F)));
        // Removing a photo also drops it from photos. If fewer than nine entries remain and the
        // last one is a real photo, the add tile is put back; for example, nine photos with no
        // tile become eight, and the tile returns.
        adapter = new PhotoAdapter(null) {
            @Override
            public void removePhoto(Photo photo, int position) {
                adapter.remove(position);
                photos.remove(photo);
                if (photos.size() < 9 && !TextUtils.isEmpty(photos.get(photos.size() - 1).path)) {
                    adapter.addData(new Photo());
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        maxWords = 300;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords) {
           //输入过滤
        }});
        mWords.setText("0/" + maxWords);

        // Only the section for this feed type is made visible; both sections start hidden.
        if (feedType == Constants.FeedType.PHOTO) {
            adapter.setNewInstance(photos);
            mRecyclerView.setVisibility(View.VISIBLE);
            uploader = new ImagePickerHelper(mContext, uploadListener);
        } else if (feedType == Constants.FeedType.VIDEO) {
            mVideoView.setVisibility(View.VISIBLE);
            // Keeps the loaded frame so the publish tap can save it as the cover file.
            ImageLoader.loadVideoFrameWithCallback(video.path, mVideoCover, 1L, new DataCallback<Bitmap>(){
                @Override
                public void data(Bitmap data) {
                    videoCover = data;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 101 选择视频，102 选择图片
            if (requestCode == 101) {
                // A new video replaces the old one, and the player icon and delete button mark it
                // as set; its frame is reloaded for the cover.
                video = data.getParcelableExtra("keyOfEasyPhotosResult");
                mVideoPlayer.setImageResource(R.drawable.icon_video_player);
                mVideoDelete.setVisibility(View.VISIBLE);
                ImageLoader.loadVideoFrameWithCallback(video.path, mVideoCover, 1L, new DataCallback<Bitmap>(){
                    @Override
                    public void data(Bitmap data) {
                        videoCover = data;
                    }
                });
            } else if (requestCode == 102) {
                // The album result replaces the whole list, so the add tile is added back only
                // while there is room under the nine-photo limit.
                photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResultArrayList");
                if (photos.size() < 9) {
                    photos.add(new Photo());
                }
                adapter.setNewInstance(photos);
            }
        }
    }

    @Override
    public void initClicks() {
        // A tap on the empty-path add tile reopens the album with the current photos preselected
        // and a limit of nine; the result comes back in onActivityResult under 102. Any other tap
        // previews every real photo path, starting at the tapped position; the positions line up
        // because the add tile sits at the end.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Photo item = (Photo) adapter.getItem(position);
                if (TextUtils.isEmpty(item.path)) {
                    EasyPhotos.createAlbum(PublishActivity.this, false, FileProviderUtils.getEngine())
                            .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                            .setCount(9)
                            .setSelectedPhotos(photos)
                            .start(102);
                } else {
                    List<String> previewUrls = new ArrayList<>();
                    for (Object obj: adapter.getData()) {
                        Photo photo = (Photo) obj;
                        if (!TextUtils.isEmpty(photo.path)) {
                            previewUrls.add(photo.path);
                        }
                    }
                    PreviewActivity.startWithPhotos(mContext, position, previewUrls);
                }
            }
        });
        toolbar.mTvEdit.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // Reset on each tap so a cover saved or URLs collected by an earlier attempt are
                // not used again.
                coverPath = null;
                coverUrl = null;
                videoUrl = null;
                uploadedUrls = null;
                photoUrls.clear();
                // Text feeds skip uploading and publish straight away.
                if (feedType == Constants.FeedType.TEXT) {
                    doPublish(feedType, null, null, getInputText(), null, null);
                    return;
                } else if (feedType == Constants.FeedType.VIDEO) {
                    if (video == null) {
                        return;
                    }
                    // The cover file name is the video name up to its first dot plus .jpg, so
                    // a.b.mp4 becomes a.jpg; a name without a dot uses the current time in
                    // milliseconds instead.
                    if (videoCover != null) {
                        String filename;
                        if (video.name != null && video.name.contains(".")) {
                            //取前面的文件名(不包含后缀)。再把后缀换成 jpg
                            filename = video.name.substring(0, video.name.indexOf(".")) + ".jpg";
                        } else {
                            filename = new Date().getTime() + ".jpg";
                        }
                        coverPath = XBitmapUtil.saveImage(videoCover, new File(CacheDirs.getCacheDir(), filename));
                    }
                } else if (feedType == Constants.FeedType.PHOTO) {
                    // Nothing is uploaded when no photo is chosen, that is, when the list is empty
                    // or holds only the add tile.
                    if (photos == null || photos.size() == 0
                            || (photos.size() == 1 && TextUtils.isEmpty(photos.get(0).path))) {
                        return;
                    }
                }
                startUpload();
            }
        });
    }

    @OnTextChanged(value = R.id.publish_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The LengthFilter caps the input at maxWords, so the counter reads at most 300/300.
        mWords.setText(s.length() + "/" + maxWords);
    }

    @OnClick({R.id.publish_video_layout, R.id.publish_video_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.publish_video_layout:
                // With no video, the album opens limited to one video and its result comes back
                // under 101; otherwise the chosen video is previewed.
                if (video == null) {
                    EasyPhotos.createAlbum(this, true, FileProviderUtils.getEngine())
                            .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                            .setCount(1)
                            .filter("video")
                            .start(101);
                } else {
                    PreviewActivity.startWithVideo(mContext, video.path);
                }
                break;
            case R.id.publish_video_delete:
                // Returns to the empty state, which the publish tap treats as having nothing to
                // send.
                video = null;
                videoCover = null;
                mVideoPlayer.setImageResource(R.drawable.album_add);
                mVideoDelete.setVisibility(View.GONE);
                mVideoCover.setImageResource(R.color.background_photo);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        init();
        initViews();
        initClicks();
    }

    @Override
    public void onSuccess(String cover, String url) {
        XLog.v("complete: "+cover+" - "+url);
        if (feedType == Constants.FeedType.PHOTO) {
            // Drops the trailing add tile so that photos.size() counts only real photos in the
            // completion check below.
            if (TextUtils.isEmpty(photos.get(photos.size() - 1).path)) {
                photos.remove(photos.size() - 1);
            }
            // Holds the uploaded URLs in photo order once all have arrived; it becomes imgs, and
            // so the cover fallback, in doPublish.
            List<String> result = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo.path.equals(cover)) {
                    if (TextUtils.isEmpty(uploadedUrls)) {
                        uploadedUrls = url;
                    } else {
                        uploadedUrls += ("," + url);
                    }
                    photoUrls.put(photo.path, url);
                }
            }
            // Example: photos A, B and C that finish in the order B, A, C leave uploadedUrls as
            // uB,uA after two reports, so nothing is sent yet. The third report makes three parts,
            // and the list is rebuilt in photo order as uA,uB,uC.
            if (uploadedUrls.split(",").length == photos.size()) {
                for (Photo photo : photos) {
                    result.add(photoUrls.get(photo.path));
                }
                uploadedUrls = TextUtils.join(",", result);
                doPublish(feedType, uploadedUrls, result, getInputText(), null, null);
            }
        } else if (feedType == Constants.FeedType.VIDEO) {
            // The cover and the video may report in either order; each is recognised by the path
            // it was uploaded from.
            if (cover.equals(coverPath)) {
                coverUrl = url;
            }
            if (cover.equals(video.path)) {
                videoUrl = url;
            }
            // With a saved cover, both URLs must be present before publishing; without one, the
            // video URL alone is enough.
            if (!TextUtils.isEmpty(coverPath)) {
                if (!TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(videoUrl)) {
                    doPublish(feedType, videoUrl, null, getInputText(), coverUrl, null);
                }
            } else if (!TextUtils.isEmpty(videoUrl)) {
                doPublish(feedType, url, null, getInputText(), null, null);
            }
        } else {
            // Any other feed type publishes with the reported URL as its file address.
            doPublish(feedType, url, null, getInputText(), null, null);
        }

    }

    @Override
    public void onError2(String msg) {
        // An upload failure only ends the wait and no post is sent; a later tap resets the
        // collected state and restarts all uploads.
        XToast.showToast(R.string.photo_upload_faild);
        dismissLoadingDialog();
    }

    @Override
    public void onProgress(double progress) {

    }
}
