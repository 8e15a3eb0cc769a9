/*
 * Shows the signed-in user's profile and lets them change the avatar, real name, sex, phone and
 * grade. onCreate binds the views, paints a default round avatar, then fills each row from the
 * DataProvider.getUserInfo callback. Clicks go through onViewClicked. It either launches an editor
 * activity for a result or, for the avatar, asks for permissions, and onRequestPermissionsResult
 * then opens the image chooser. onActivityResult applies each editor's returned extra, or sends a
 * picked or captured photo to initUCrop. When a crop succeeds, it previews the file, encodes it
 * with bitmapToBase64 and uploads it.
 */
package com.rennovio.yswapp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.RealPathFromUriUtils;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UserInfoActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult reads grant results by position, so index 0 must stay the
     * write-storage entry and index 1 the read-storage entry.
     */
    public static final String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Request code that onRequestPermissionsResult matches to recognise the avatar permission
     * request.
     */
    private static final int EXTERNAL_STORAGE_PERMISSION = 100;
    /**
     * These view fields are package-private and unassigned here because
     * UserInfoActivity_ViewBinding sets them during ButterKnife.bind in onCreate and nulls them in
     * unbind, so they are null before that bind call.
     */
    ImageView ivBack;
    TextView tvActivityName;
    ImageView imageIcon;
    RelativeLayout layoutMyIcon;
    TextView tvLabelRealName;
    TextView tvRealName;
    ImageView imageEditRealName;
    RelativeLayout layoutRealName;
    TextView tvLabelSex;
    TextView tvSex;
    ImageView imageEditSex;
    RelativeLayout layoutMySex;
    TextView tvLabelPhone;
    TextView tvPhone;
    ImageView imageEditPhone;
    LinearLayout layoutMyPhone;
    TextView tvLabelGrade;
    TextView tvGrade;
    ImageView imageEditGrade;
    RelativeLayout layoutMyGrade;
    TextView tvAccount;
    TextView tvWeixinName;
    /**
     * Request codes for the name, sex and phone editors, each matched by a case in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_NAME = 1001;
    private static final int REQUEST_CODE_SEX = 1002;
    private static final int REQUEST_CODE_PHONE = 1003;
    /**
     * Sex code as a string, where "1" is shown as male and "2" as female. It is set by the server
     * load and by SexSelectActivity's result, and passed to SexSelectActivity as the "sex" extra.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before the Glide call below, since imageIcon is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        Glide.with(this)
                .load(R.mipmap.my_icon)
                .bitmapTransform(new CropCircleTransformation(Glide.get(this).getBitmapPool()))
                .into(imageIcon);
        //获取用户信息
        DataProvider.getUserInfo(new DataListener<UserInfo>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A missing response, data or user counts as a failed load, and only a toast is
                // shown.
                if (userInfo != null && userInfo.data != null && userInfo.data.user != null) {
                    UserInfo.DataBean.UserBean user = userInfo.data.user;
                    // Non-empty server values are written into UserManager first and the images
                    // below are read back from it, so an empty server value falls back to whatever
                    // UserManager already held.
                    if (!TextUtils.isEmpty(user.avatar)) {
                        UserManager.setAvatar(user.avatar);
                    }
                    if (!TextUtils.isEmpty(user.headimgurl)) {
                        UserManager.setHeadimgurl(user.headimgurl);
                    }
                    int loginType = UserManager.getLoginType();
                    String avatar = UserManager.getAvatar();
                    String headimgurl = UserManager.getHeadimgurl();
                    // loginType 1 shows the avatar URL and 2 shows headimgurl, while any other
                    // value or an empty URL keeps the default icon. Example: loginType 2 with an
                    // empty server headimgurl but one already stored in UserManager still shows
                    // the stored image.
                    if (1 == loginType) {
                        if (!TextUtils.isEmpty(avatar)) {
                            Glide.with(UserInfoActivity.this)
                                    .load(avatar)
                                    .bitmapTransform(new CropCircleTransformation(Glide.get(UserInfoActivity.this).getBitmapPool()))
                                    .into(imageIcon);
                        }
                    } else if (2 == loginType) {
                        if (!TextUtils.isEmpty(headimgurl)) {
                            Glide.with(UserInfoActivity.this)
                                    .load(headimgurl)
                                    .bitmapTransform(new CropCircleTransformation(Glide.get(UserInfoActivity.this).getBitmapPool()))
                                    .into(imageIcon);
                        }
                    }
                    // This row is hidden entirely when the name is empty, unlike the other rows,
                    // which show a placeholder string.
                    if (!TextUtils.isEmpty(user.weiXinName)) {
                        tvWeixinName.setVisibility(View.VISIBLE);
                        tvWeixinName.setText(user.weiXinName);
                    } else {
                        tvWeixinName.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(user.name)) {
                        tvAccount.setText(user.name);
                    } else {
                        tvAccount.setText("未填写");
                    }
                    if (!TextUtils.isEmpty(user.real_name)) {
                        tvRealName.setText(user.real_name);
                    } else {
                        tvRealName.setText("未填写");
                    }
                    // A non-empty code other than "1" or "2" leaves tvSex with whatever text it
                    // already had.
                    sex = user.sex;
                    if (!TextUtils.isEmpty(sex)) {
                        if ("1".equals(sex)) {
                            tvSex.setText("男");
                        } else if ("2".equals(sex)) {
                            tvSex.setText("女");
                        }
                    } else {
                        tvSex.setText("未填写");
                    }
                    // A bound number hides the edit icon, matching onViewClicked, which refuses
                    // phone changes once UserManager reports a bound phone.
                    if (!TextUtils.isEmpty(user.phone_number)) {
                        tvPhone.setText(user.phone_number);
                        imageEditPhone.setVisibility(View.GONE);
                    } else {
                        tvPhone.setText("未绑定");
                        imageEditPhone.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(user.grade_name)) {
                        tvGrade.setText(user.grade_name);
                    } else {
                        tvGrade.setText("未填写");
                    }
                } else {
                    MyToast.show(UserInfoActivity.this, "数据加载失败");
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Click target for the six views wired in UserInfoActivity_ViewBinding; the Intent is built on
     * every click but only the editor branches use it.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.layout_my_icon://更换头像
                // Users with loginType 2 get a toast instead of the picker. Everyone else goes
                // through the permission request, whose answer arrives in
                // onRequestPermissionsResult rather than here.
                int loginType = UserManager.getLoginType();
                if (2 == loginType) {
                    MyToast.show(context, "不能编辑微信头像");
                    break;
                }
                ActivityCompat.requestPermissions(context, mPermissionList, EXTERNAL_STORAGE_PERMISSION);
                break;
            case R.id.layout_real_name://更换姓名
                intent.setClass(this, EditNameActivity.class);
                startActivityForResult(intent, REQUEST_CODE_NAME);
                break;
            case R.id.layout_my_sex://更换性别
                intent.setClass(this, SexSelectActivity.class);
                intent.putExtra("sex", sex);
                startActivityForResult(intent, REQUEST_CODE_SEX);
                break;
            case R.id.layout_my_phone://更换手机号
                // Binding is only offered while UserManager reports no bound phone; otherwise the
                // edit icon is hidden again and a toast is shown.
                if (!UserManager.hasBindPhone()) {
                    intent.setClass(this, BindPhoneActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PHONE);
                } else {
                    imageEditPhone.setVisibility(View.GONE);
                    MyToast.show(this, "暂不支持更改手机号");
                }
                break;
            case R.id.layout_my_grade://年级选择
                // When the dialog reports a selection, the chosen grade's description replaces
                // tvGrade's text.
                new GradeDialog(this, GradeDialog.TYPE_SET_GRADE, new GradeDialog.IGradeSelectedListener() {
                    @Override
                    public void onGradeSelected(String gradeCode, String gradeDes) {
                        tvGrade.setText(gradeDes);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_STORAGE_PERMISSION) {
            // The length checks guard the index reads, so an empty result array counts as denied
            // instead of throwing. Example: results {GRANTED, DENIED, GRANTED} make canReadStorage
            // false and show the error toast.
            boolean canWriteStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean canReadStorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (grantResults.length > 0 && canWriteStorage && canReadStorage) {
                new RxDialogChooseImage(context).show();
            } else {
                RxToast.error("请设置必要权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Editor results apply only on RESULT_OK, each reading its own extra key, so a
            // cancelled editor leaves its row unchanged.
            case REQUEST_CODE_NAME:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("result_name");
                    tvRealName.setText(name);
                    UserManager.setNickname(name);
                }
                break;
            case REQUEST_CODE_SEX:
                if (resultCode == RESULT_OK) {
                    sex = data.getStringExtra("result_sex");
                    // Same mapping as the load callback; a value other than "1" or "2" is still
                    // stored in sex but leaves tvSex's text as it was.
                    if ("1".equals(sex)) {
                        tvSex.setText("男");
                    } else if ("2".equals(sex)) {
                        tvSex.setText("女");
                    }
                }
                break;
            case REQUEST_CODE_PHONE:
                if (resultCode == RESULT_OK) {
                    String phone = data.getStringExtra("result_phone");
                    tvPhone.setText(phone);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://相册选择
                if (resultCode == RESULT_OK) {
                    // The gallery result carries the image URI in the Intent, while the camera
                    // branch reads RxPhotoTool.imageUriFromCamera. Both go to initUCrop, whose
                    // result returns under UCrop.REQUEST_CROP.
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.CROP_IMAGE://裁切图片结果
                // This branch previews RxPhotoTool.cropImageUri without checking resultCode and
                // without uploading; a null Intent ends processing.
                if (data == null) {
                    return;
                }
                // 编辑完成后，使用RxPhotoTool工具类的裁剪返回方法
                String cropImagePath = RealPathFromUriUtils.getRealPathFromUri(context,
                        RxPhotoTool.cropImageUri);
                //载入图像并添加到插槽中
                Glide.with(this).load(cropImagePath).
                        bitmapTransform(new CropCircleTransformation(Glide.get(this).getBitmapPool()))
                        .into(imageIcon);
                break;
            case UCrop.REQUEST_CROP://裁切图片
                if (data == null) {
                    return;
                }
                // An error result shows UCrop's message and skips both the preview and the upload.
                if (resultCode == UCrop.RESULT_ERROR) {//裁切图片失败
                    RxToast.error(UCrop.getError(data).getMessage());
                    break;
                }
                // The output URI is the cache file chosen in initUCrop, turned into a path so
                // Glide and BitmapFactory read the same file.
                String realPath = RealPathFromUriUtils.getRealPathFromUri(context, UCrop.getOutput(data));
                //载入图像并添加到插槽中
                Glide.with(this).load(realPath).
                        bitmapTransform(new CropCircleTransformation(Glide.get(this).getBitmapPool()))
                        .into(imageIcon);
                Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                String result = bitmapToBase64(bitmap);
                // The prefix makes the payload a data URI whose media type matches the JPEG
                // encoding in bitmapToBase64. If decoding gave null, the string is the bare prefix
                // with no image data.
                result = "data:image/jpeg;base64," + result;
                //上传头像
                DataProvider.updateUserInfo(UserManager.getSessionid(), UserManager.getUserId(), null,
                        result, null, null, new DataListener<BindPhoneResult>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(BindPhoneResult bindPhoneResult) {
                                // The server's status message is shown whatever it reports; a
                                // response without a status shows the load-failure toast instead.
                                if (bindPhoneResult != null && bindPhoneResult.status != null) {
                                    MyToast.show(UserInfoActivity.this, bindPhoneResult.status.msg);
                                } else {
                                    MyToast.show(UserInfoActivity.this, "数据加载失败");
                                }
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 打开 Ucrop 裁剪图片
     *
     * @param uri 需要裁剪的图片 URI
     */
    public void initUCrop(Uri uri) {
        // The file name is the current time formatted as yyyyMMdd_HHmmss plus ".jpeg" in the cache
        // directory, so crops started within the same second share one name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long timemillis = System.currentTimeMillis();
        String date = dateFormat.format(new Date(timemillis));
        String cropImageName = date + ".jpeg";

        Uri cropImgUri = Uri.fromFile(new File(this.getCacheDir(), cropImageName));
        //Ucrop的一些选项设置
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);//设置手势
        options.setHideBottomControls(true);//隐藏底部控制条
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));//设置ToolbarColor
        options.setToolbarTitle("请裁剪");//设置标题
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.a8));//设置状态栏颜色
        options.setMaxScaleMultiplier(5);//设置最大缩放比例
        options.setImageToCropBoundsAnimDuration(666);//设置动画时间
        //开启裁剪
        UCrop.of(uri, cropImgUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)//设置裁剪大小
                .withOptions(options)
                .start(this);
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with NO_WRAP, so the text has no line
     * breaks and fits a single-line data URI. The output is four characters per three bytes,
     * rounded up; for example, 3000 bytes become 4000 characters. A null bitmap yields an empty
     * string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] bitmapBytes = baos.toByteArray();

        return new String(Base64.encode(bitmapBytes, Base64.NO_WRAP));
    }
}
