/*
 * Covers the profile screen reached from the My tab's user row and the editors it opens, as the
 * default seed user. Editors started for result are built by hand from the queued intent with
 * editor, run, and handed back with returnTo. This lets the profile receive results the way
 * Android would deliver them. The avatar test walks the same hand-offs through the permission
 * request, gallery pick and crop, writing small JPEG files where the picker and cropper would.
 * Results are checked on screen and in UserManager.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.text;
import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.ui.activity.EditNameActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.SexSelectActivity;
import com.rennovio.yswapp.ui.activity.UserInfoActivity;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.vondear.rxtool.RxPhotoTool;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Jobs J66-J69 and J71: the profile screen opened from the My tab, and its editors. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        // Every test starts reset and logged in as the default account, whose profile values are
        // asserted below.
        AppTestSupport.reset();
        AppTestSupport.login();
    }

    /** Launcher -> My tab -> profile row -> UserInfoActivity, with the user loaded. */
    private static UserInfoActivity profile() {
        MainActivity main = AppTestSupport.myTab();
        click(main, R.id.layout_user_info);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        // The account text is filled only after the user data loads, so waiting on it means later
        // reads see loaded fields.
        AppTestSupport.waitFor(() -> text(info, R.id.tv_account).length() > 0);
        return info;
    }


    /** Starts the editor the profile row asked for, for result. */
    private static <T extends Activity> T editor(UserInfoActivity info, int row, Class<T> cls) {
        click(info, row);
        // peek leaves the intent queued, so returnTo can take it later to route the result; editor
        // must therefore come before returnTo.
        ShadowActivity.IntentForResult started = shadowOf(info).peekNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        // The editor is built from that same intent, so it sees the extras the profile put in.
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /** Hands the editor's result back to the profile as Android would. */
    private static void returnTo(UserInfoActivity info, Activity editor) {
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        // The taken intent lets receiveResult match the original request, and the editor's result
        // code and data are passed on as if it had finished.
        shadowOf(info).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** J66: the profile shows account, real name, sex, phone (no edit arrow) and grade. */
    @Test
    public void j66_viewProfile() {
        UserInfoActivity info = profile();
        assertEquals("13800000001", text(info, R.id.tv_account));
        assertEquals("小明", text(info, R.id.tv_real_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals(View.GONE, info.findViewById(R.id.image_edit_phone).getVisibility());
        assertEquals("三年级", text(info, R.id.tv_grade));
        assertEquals(View.GONE, info.findViewById(R.id.tv_weixin_name).getVisibility());
        // The phone row has no edit arrow, and tapping it only shows a toast.
        click(info, R.id.layout_my_phone);
        assertEquals("暂不支持更改手机号", ShadowToast.getTextOfLatestToast());
    }

    /** J67: permissions, gallery pick, crop, upload; the My tab then loads the uploaded avatar. */
    @Test
    public void j67_changeAvatar() throws IOException {
        UserInfoActivity info = profile();
        click(info, R.id.layout_my_icon);
        // The avatar row asks for three permissions; the answers below reuse the same request
        // code.
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        int requestCode = shadowOf(info).getLastRequestedPermission().requestCode;

        // With the second permission denied the request is refused. In the next call only the
        // third is denied, and the chooser still opens.
        info.onRequestPermissionsResult(requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // This toast is read from the TextView of its custom view.
        assertEquals("请设置必要权限", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        info.onRequestPermissionsResult(requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        // Taps the dialog's gallery entry by its label.
        clickText(choose.getWindow().getDecorView(), "相册");

        // The pick is an ACTION_PICK for result with RxPhotoTool's request code. Answering it with
        // a file URI makes the profile start the crop.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(RxPhotoTool.GET_IMAGE_FROM_PHONE, pick.requestCode);
        File photo = jpeg(new File(info.getCacheDir(), "picked.jpg"));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The crop is started for result with UCrop's request code and the picked file as input.
        // Its output URI is where the cropped image must be written.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        // The crop fails: its error is shown and nothing is uploaded.
        shadowOf(info).receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("裁剪失败")));
        // idle runs the queued main-looper work, so the error toast exists before it is read.
        AppTestSupport.idle();
        assertEquals("裁剪失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        jpeg(new File(out.getPath())); // what UCropActivity writes
        // A successful crop returns the output URI, and the profile uploads the file and toasts
        // success once the server answers.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        AppTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The profile's image view was given the local cropped path, read back from Glide's
        // request.
        assertEquals(out.getPath(), glideModel(info.findViewById(R.id.image_icon)));

        // The My tab saves the new user record on its first showing and loads its avatar on the next.
        MainActivity main = AppTestSupport.myTab();
        // Waits until UserManager holds the server's upload path for user 1001. The layout_my tap
        // then shows the tab again so that it loads the avatar.
        AppTestSupport.waitFor(() -> UserManager.getAvatar().contains("/static/upload/avatar1001_"));
        click(main, R.id.layout_my);
        assertEquals(UserManager.getAvatar(), glideModel(main.findViewById(R.id.my_icon)));

        // Signed in with WeChat: the WeChat avatar cannot be edited.
        UserManager.setLoginType(2);
        // Login type 2 is the WeChat case named above, and the same row now toasts a refusal.
        click(info, R.id.layout_my_icon);
        assertEquals("不能编辑微信头像", ShadowToast.getTextOfLatestToast());
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(View v) {
        // Reads by reflection the field named model from the object stored in the view's tag,
        // which here is Glide's request.
        return ReflectionHelpers.getField(v.getTag(), "model");
    }

    private static File jpeg(File f) throws IOException {
        // Writes a 40x40 bitmap as a JPEG at quality 90, creating the parent folders first, so the
        // app reads a real decodable image. The try block closes the stream even if compress
        // throws, and f is returned for chaining.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** J68: an empty name is refused; a new name is saved and shown on the profile. */
    @Test
    public void j68_editRealName() {
        UserInfoActivity info = profile();
        // editor asserts that the tap started EditNameActivity for result, then builds it.
        EditNameActivity edit = editor(info, R.id.layout_real_name, EditNameActivity.class);
        // Saving with the name field empty is refused with a toast.
        click(edit, R.id.tv_save);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("王小明");
        click(edit, R.id.tv_save);
        // The editor finishes after the save succeeds, and only then does returnTo deliver its
        // result.
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        returnTo(info, edit);
        assertEquals("王小明", text(info, R.id.tv_real_name));
        // The new name is also stored in UserManager as the nickname.
        assertEquals("王小明", UserManager.getNickname());
    }

    /** J69: the current sex is ticked; choosing the other one is saved and shown. */
    @Test
    public void j69_chooseSex() {
        UserInfoActivity info = profile();
        SexSelectActivity sex = editor(info, R.id.layout_my_sex, SexSelectActivity.class);
        // The default user's sex shows as male, and the first option is ticked; choosing the
        // second moves the tick.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.image_selected_auto_switch).getVisibility());
        assertEquals(View.GONE, sex.findViewById(R.id.image_selected_show_analysis).getVisibility());
        click(sex, R.id.layout_show_analysis);
        assertEquals(View.GONE, sex.findViewById(R.id.image_selected_auto_switch).getVisibility());
        click(sex, R.id.tv_save);
        AppTestSupport.waitFor(sex::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        returnTo(info, sex);
        assertEquals("女", text(info, R.id.tv_sex));
    }

    /** J71: the grade dialog from the profile saves the picked grade and shows it. */
    @Test
    public void j71_setGrade() {
        UserInfoActivity info = profile();
        // The grade row opens a GradeDialog whose grid is filled once the grades load.
        click(info, R.id.layout_my_grade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GradeDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gridView);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Builds the second row without a recycled view, both to read its label and to pass it to
        // the click.
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("二年级", ((TextView) second.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        // Clicking the second grade saves it, closes the dialog and updates the profile text.
        grid.performItemClick(second, 1, 1);
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("二年级", text(info, R.id.tv_grade));
        // UserManager keeps the grade id as a string.
        assertEquals("2", UserManager.getMyGradeId());
    }
}
