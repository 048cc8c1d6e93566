/*
 * Lets the user edit a launcher icon's title and image, then reports the edit through a broadcast
 * limited to this app's package. onCreate reads the icon id, bitmaps, component and flags from the
 * launching intent, fills the preview and title field, and builds the list of template drawable
 * ids shown in a four-column grid. A new image comes from one of two paths. In the first, a
 * gallery pick goes to a system crop activity, whose output is loaded by loadBitmapFromUri. In the
 * second, another activity returns raw image bytes. Pressing OK packs the title, chosen bitmap and
 * flags into an "_editinfo_action" broadcast and finishes, while cancel only finishes. The static
 * init should run first so getIconDirectory has a context and storage root to build paths from.
 */
package com.welrovan.editlib;

import shape.IconShapeEngine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.TemplateListUtils;
import com.welrovan.auto.wallpaper.NavigationClickListener;
import com.welrovan.auto.wallpaper.settings.ApplyInDrawerListener;
import com.umeng.analytics.MobclickAgent;

import util.BitmapUtils;

import app.iconpack.ComponentIconCache;
import app.iconpack.ResetIconCheckListener;
import app.iconpack.TemplateSpanLookup;
import app.iconpack.SelectionMenuBlocker;
import app.iconpack.TemplateListHolder;
import app.iconpack.TemplateAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import launcher.launcher.note.R;

public class EditInfoActivity extends AppCompatActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, View.OnFocusChangeListener, ActivityCompat.OnRequestPermissionsResultCallback {
    public Toolbar toolbar;
    public EditText iconNameEdit;
    public ImageView iconPreview;
    public Button cancelButton;
    public Button okButton;
    public CheckBox launcherStateCheck; // 是否应用到抽屉
    public CheckBox resetCheck; // 是否恢复默认
    public RecyclerView templateList; // 模板
    public TemplateAdapter templateAdapter;
    /**
     * Echoed back unchanged as icon_id in the OK broadcast; it is -1 when the launching intent
     * carries no id.
     */
    public long iconId;
    /**
     * The image currently chosen. It starts as the intent's icon_bitmap and is replaced whenever a
     * picked, cropped or returned image loads.
     */
    public Bitmap iconBitmap;
    /**
     * Sent on OK in place of the preview when reset applies and no cached component icon exists.
     * onCreate also reads its density, so the launching intent must supply it.
     */
    public Bitmap originBitmap;
    public ComponentName componentName;
    /**
     * Only together with a non-shortcut icon does this flag make the apply-in-drawer checkbox
     * visible.
     */
    public boolean launcherState = false;
    public boolean applyInDrawer = false;
    public boolean isReset = false; // 是否恢复默认
    public boolean isDefaultIcon = false; // 是否默认图标
    public boolean isShortcut;
    public boolean isRegularColor = false;
    /**
     * Crop output file, set when a pick result arrives. loadBitmapFromUri decodes it when the crop
     * result brings no URI.
     */
    public String pendingImagePath;
    public Bitmap currentBitmap;
    public Bitmap cachedBitmap;
    public IconShapeEngine iconStyleManager;
    public InputMethodManager inputMethodManager; // 软件盘
    /**
     * Concatenated directly after appStoragePath, so a non-empty value needs its own leading
     * separator.
     */
    public static String subDirectory = "";
    /**
     * Storage root shared by every instance, filled by init or lazily by getIconDirectory.
     */
    public static String appStoragePath;
    public static Context appContext;
    /**
     * Its templateIds list is cleared and refilled with drawable ids in onCreate.
     */
    public final TemplateListHolder templateHolder = new TemplateListHolder(this);
    public final SelectionMenuBlocker selectionCallback = new SelectionMenuBlocker(); // 禁止编辑框复制粘贴选择功能
    // 固定颜色库
    public final int[] colorPalette = {0xFF8284F2, 0xFF58A06E, 0xFFA8BB4A, 0xFFFF9D02, 0xFFD75756, 0xFFD76B4E,
            0xFF775FE1, 0xFF3A54C1, 0xFF58A06E, 0xFF8284F2, 0xFF58A06E};

    /**
     * Builds appStoragePath + subDirectory + "/.changeicon". For example, a root of /x/files and
     * an empty subDirectory give /x/files/.changeicon.
     */
    public static String getIconDirectory() {
        StringBuilder sb = new StringBuilder();
        // The root is resolved only when still empty. The app-specific external files dir is tried
        // first, and the shared external storage root is used only if that dir is null.
        if (TextUtils.isEmpty(appStoragePath) && appContext != null) {
            File path = appContext.getExternalFilesDir(null);
            if (path == null) {
                path = Environment.getExternalStorageDirectory();
                if (path != null)
                    appStoragePath = path.getPath();
            } else
                appStoragePath = path.getPath();
        }
        sb.append(appStoragePath + subDirectory + "/.changeicon");
        return sb.toString();
    }

    /**
     * Keeps the application context for later lazy path lookups and records the external files dir
     * when one is available.
     */
    public static void init(Context context, String subDir) {
        appContext = context.getApplicationContext();
        File path = context.getExternalFilesDir(null);
        // A null or empty subDir keeps whatever subDirectory was set before.
        if (!TextUtils.isEmpty(subDir))
            subDirectory = subDir;
        if (path != null)
            appStoragePath = path.getPath();
    }

    /**
     * With a URI, the image is read through the media store. If that fails, the URI's path is
     * decoded from file with downsampling, and the result is passed through
     * BitmapUtils.createIconBitmap. With a null URI, pendingImagePath is decoded at full size
     * without that step. Every failure is swallowed, and if no bitmap results an invalid-file
     * toast is shown and nothing changes.
     */
    public final void loadBitmapFromUri(Uri uri) {

        Bitmap unscaledBitmap = null;
        Bitmap bmp = null;
        if (uri != null) {
            // Target edge length for downsampling, taken from the app_icon_size dimension.
            int app_icon_size = (int) this.getResources().getDimension(R.dimen.app_icon_size);
            try {
                unscaledBitmap = MediaStore.Images.Media.getBitmap(
                        this.getContentResolver(), uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unscaledBitmap == null) {
                try {
                    String url = uri.getPath();
                    // 加载大图片的缩略图
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass fills only outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(url, options);
                    int width = options.outWidth;
                    // The ratio is rounded to nearest. For example, a width of 1000 at icon size
                    // 96 gives 10.42 + 0.5, which truncates to 10.
                    int widthScale = (int) (width
                            / ((double) app_icon_size) + 0.5);

                    int height = options.outHeight;
                    int heightScale = (int) (height
                            / ((double) app_icon_size) + 0.5);

                    // The larger of the two ratios is used so both sides end near or under the
                    // icon size. For example, 1000x600 at 96 gives 10 and 6, so 10 is chosen.
                    options.inSampleSize = heightScale > widthScale ? heightScale : widthScale;
                    // Images under half the icon size give a ratio of 0. That, like 1, means
                    // decoding at full resolution.
                    if (options.inSampleSize <= 1)
                        options.inSampleSize = 1;
                    try {
                        // Second pass decodes pixels with the chosen sample size. An
                        // OutOfMemoryError here is caught and leaves bmp null.
                        options.inJustDecodeBounds = false;
                        // 重新读入图片
                        try {
                            bmp = BitmapFactory.decodeFile(url, options);
                        } catch (OutOfMemoryError e) {
                        } catch (Exception e) {
                        }
                        unscaledBitmap = bmp;
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (unscaledBitmap != null)
                unscaledBitmap = BitmapUtils.createIconBitmap(this, new BitmapDrawable(unscaledBitmap));
        } else {

            // A null URI means the cropper wrote its output to pendingImagePath instead of
            // returning a URI.
            String path = pendingImagePath;
            try {
                bmp = BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError e) {
            } catch (Exception e) {
            }
            unscaledBitmap = bmp;

        }

        if (unscaledBitmap == null) {
            Toast.makeText(this, R.string.invalid_file,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Both fields point at the new image, and it is marked as no longer the default icon.
        iconBitmap = unscaledBitmap;
        currentBitmap = iconBitmap;
        iconPreview.setImageBitmap(iconBitmap);
        isDefaultIcon = false;
        // A custom image was just chosen, so the reset-to-default box is unchecked.
        if (resetCheck.isChecked()) {
            resetCheck.setChecked(false);
        }
    }

    /**
     * Offers a chooser for any image type. The pick returns to onActivityResult as request 15, and
     * a failure to start the chooser is ignored.
     */
    public final void pickImage() {
        try {
            Intent pickIntent = new Intent().setType("image/*");
            pickIntent.setAction(Intent.ACTION_PICK);
            startActivityForResult(
                    Intent.createChooser(pickIntent, getString(R.string.select_image)),
                    15);
        } catch (Exception e) {

        }
    }

    /**
     * Chains the image flow. Request 15 (pick) starts a square crop, 16 (crop finished) loads the
     * result, and 17 installs encoded bytes from the package_icon extra. Results other than
     * RESULT_OK are passed only to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 15) {
                if (data != null) {
                    Uri uri = data.getData();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE);

                    // Each pick gets a timestamped file name under the icon directory.
                    String iconDirectory = getIconDirectory();
                    pendingImagePath = iconDirectory + "/launcher_"
                            + simpleDateFormat.format(new Date())
                            + ".png";
                    // The directory is created up front so the cropper can write into it.
                    File file = new File(iconDirectory);
                    if (!file.exists())
                        file.mkdirs();

                    /* 图片剪贴  */
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    // The crop extras request a 1:1 aspect so the cropped icon comes out square.
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);

                    // 图片显示的最终尺寸
                    int size = (int) this.getResources().getDimension(R.dimen.app_icon_size);
                    // Output size is app_icon_size on each side.
                    intent.putExtra("outputX", size);
                    intent.putExtra("outputY", size);
                    intent.putExtra("scale", true);
                    intent.putExtra("outputFormat", "PNG");
                    // The crop is written to pendingImagePath, where a result without a URI is read.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pendingImagePath)));
                    try {
                        // The crop returns as request 16. If no crop activity can be started, the
                        // pick is dropped without notice.
                        startActivityForResult(intent,
                                16);
                    } catch (Exception e) {
                    }
                }
            } else if (requestCode == 16) {
                // A cropper that wrote to pendingImagePath may return no intent at all.
                Uri uri = data != null ? data.getData() : null;
                try {
                    this.loadBitmapFromUri(uri);
                } catch (Exception e) {

                }
            } else if (requestCode == 17) {
                // Decodes the byte array and installs it the same way loadBitmapFromUri installs
                // its result. Any exception leaves the fields as they were.
                if (data != null) {
                    byte[] bytes = data.getByteArrayExtra("package_icon");
                    try {
                        iconBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        currentBitmap = iconBitmap;
                        iconPreview.setImageBitmap(iconBitmap);
                        isDefaultIcon = false;
                        if (resetCheck.isChecked()) {
                            resetCheck.setChecked(false);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // super is called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * OK broadcasts the edit and finishes, cancel only finishes, and any other view returns
     * without finishing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_ok:
                Intent intent = new Intent();
                intent.putExtra("icon_id", iconId);
                String title = iconNameEdit.getText().toString().trim();
                intent.putExtra("icon_title", title);
                Bitmap bitmap = null;
                // With reset chosen, originBitmap is sent only if there is no component or
                // ComponentIconCache has no icon for it. Otherwise the preview image is sent.
                if (isReset && (componentName == null
                        || ComponentIconCache.getInstance(this).getIcon(componentName.getPackageName(), componentName.getClassName()) == null)) {
                    bitmap = originBitmap;
                } else {
                    // The preview drawable is unwrapped. A StateListDrawable contributes its
                    // current state, which is cast to BitmapDrawable.
                    Drawable drawable = iconPreview.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof StateListDrawable) {
                        drawable = drawable.getCurrent();
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                    // Images over 400 px on either side are rebuilt through createIconBitmap. For
                    // example, a 512x512 image is rebuilt, while a 192x192 one is sent as it is.
                    if (bitmap != null && (bitmap.getWidth() > 400 || bitmap.getHeight() > 400)) {
                        bitmap = BitmapUtils.createIconBitmap(this, new BitmapDrawable(bitmap));
                    }
                }
                intent.putExtra("icon_bitmap", bitmap);
                intent.putExtra("component_name", componentName);
                intent.putExtra("isApplyInDrawer", applyInDrawer);
                intent.putExtra("isReset", isReset);
                intent.putExtra("is_shortcut", isShortcut);
                // The custom action plus setPackage means only receivers in this app's package get
                // the broadcast.
                intent.setAction("_editinfo_action");
                intent.setPackage(this.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent);
                break;
            case R.id.edit_cancel:
                break;
            default:
                // Clicks from other views return here and skip the finish below.
                return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BitmapUtils.prepareWindow(getWindow());
        BitmapUtils.styleWindow(getWindow());
        setContentView(R.layout.edit_info_act);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden, and the edit-dialog title is set on the toolbar
        // itself.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.quickmenu_edit_dialog_title);

        iconNameEdit = (EditText) findViewById(R.id.edit_icon_name);
        iconPreview = (ImageView) findViewById(R.id.info_icon);
        cancelButton = (Button) findViewById(R.id.edit_cancel);
        okButton = (Button) findViewById(R.id.edit_ok);
        launcherStateCheck = (CheckBox) findViewById(R.id.checkbox);
        resetCheck = (CheckBox) findViewById(R.id.checkbox2);
        templateList = (RecyclerView) findViewById(R.id.template_list);
        // A four-column grid in which TemplateSpanLookup decides how many columns each item spans.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new TemplateSpanLookup(this));
        templateList.setLayoutManager(manager);

        inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);

        Intent intent = getIntent();

        // Defaults to -1 when no icon_id is supplied.
        this.iconId = intent.getLongExtra("icon_id", -1);
        this.iconBitmap = intent.getParcelableExtra("icon_bitmap");
        this.originBitmap = intent.getParcelableExtra("origin_bitmap");
        String title = intent.getStringExtra("icon_title");
        this.componentName = intent.getParcelableExtra("component_name");

        // Dereferences originBitmap, so the intent must carry origin_bitmap for the screen to
        // open.
        iconStyleManager = new IconShapeEngine(this, originBitmap.getDensity());

        this.launcherState = intent.getBooleanExtra("launcher_state", false);
        Intent.ShortcutIconResource iconResource = intent
                .getParcelableExtra("icon_resource");

        this.isShortcut = intent.getBooleanExtra("is_shortcut", false);

        this.isRegularColor = intent.getBooleanExtra("is_regular_color", false);

        // The preview starts from the intent's icon_bitmap.
        currentBitmap = iconBitmap;
        iconPreview.setImageBitmap(currentBitmap);

        this.iconNameEdit.setText(title);

        // applyInDrawer starts true here so it matches the checkbox, which is shown already
        // checked.
        if (this.launcherState && !this.isShortcut) {
            applyInDrawer = true;
            launcherStateCheck.setVisibility(View.VISIBLE);
            launcherStateCheck.setChecked(true);
        } else {
            launcherStateCheck.setVisibility(View.GONE);
            // 重置复选框不再保留右边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 0;
            resetCheck.setLayoutParams(params);
        }

        // Three fixed entries come first, so template entries begin at index 3.
        List<Integer> reslist = new ArrayList<Integer>();
        reslist.add(R.drawable.template_0);
        reslist.add(R.drawable.icon_pack);
        reslist.add(R.drawable.select_pic);

        // Regular-color icons get a different template set. Each addTemplates call hands
        // TemplateListUtils five drawable ids along with the list.
        if (isRegularColor) {
            TemplateListUtils.addTemplates(R.drawable.edit_info_4, reslist, R.drawable.edit_info_2, R.drawable.edit_info_18, R.drawable.template_5);
            TemplateListUtils.addTemplates(R.drawable.edit_info_17, reslist, R.drawable.edit_info_34, R.drawable.edit_info_20, R.drawable.edit_info_3);
            TemplateListUtils.addTemplates(R.drawable.edit_info_7, reslist, R.drawable.template_11, R.drawable.template_12, R.drawable.template_13);
            TemplateListUtils.addTemplates(R.drawable.edit_info_38, reslist, R.drawable.edit_info_35, R.drawable.edit_info_36, R.drawable.template_peach);
            TemplateListUtils.addTemplates(R.drawable.template_pear, reslist, R.drawable.edit_info_37, R.drawable.template_shit, R.drawable.edit_info_8);
        } else {
            TemplateListUtils.addTemplates(R.drawable.edit_info_1, reslist, R.drawable.edit_info_2, R.drawable.edit_info_3, R.drawable.edit_info_4);
            TemplateListUtils.addTemplates(R.drawable.edit_info_5, reslist, R.drawable.edit_info_6, R.drawable.edit_info_7, R.drawable.edit_info_8);
            TemplateListUtils.addTemplates(R.drawable.edit_info_9, reslist, R.drawable.edit_info_10, R.drawable.edit_info_11, R.drawable.edit_info_12);
            TemplateListUtils.addTemplates(R.drawable.edit_info_13, reslist, R.drawable.edit_info_14, R.drawable.edit_info_15, R.drawable.edit_info_16);
            TemplateListUtils.addTemplates(R.drawable.edit_info_17, reslist, R.drawable.edit_info_18, R.drawable.edit_info_19, R.drawable.edit_info_20);
            TemplateListUtils.addTemplates(R.drawable.edit_info_21, reslist, R.drawable.edit_info_22, R.drawable.edit_info_23, R.drawable.edit_info_24);
            TemplateListUtils.addTemplates(R.drawable.edit_info_25, reslist, R.drawable.edit_info_26, R.drawable.edit_info_27, R.drawable.edit_info_28);
            TemplateListUtils.addTemplates(R.drawable.edit_info_29, reslist, R.drawable.edit_info_30, R.drawable.edit_info_31, R.drawable.edit_info_32);
            TemplateListUtils.addTemplates(R.drawable.edit_info_33, reslist, R.drawable.edit_info_34, R.drawable.edit_info_35, R.drawable.edit_info_36);
            reslist.add(R.drawable.edit_info_37);
            reslist.add(R.drawable.edit_info_38);
            reslist.add(R.drawable.edit_info_39);
            // For one specific package name, edit_info_17 is removed from its place and reinserted
            // at index 5.
            if ("com.welrovan.android13".equals(getPackageName())) {
                reslist.remove(Integer.valueOf(R.drawable.edit_info_17));
                reslist.add(5, Integer.valueOf(R.drawable.edit_info_17));
            }
        }

        // The holder's existing list is cleared and refilled in place instead of being replaced.
        // The cast requires templateIds to be an ArrayList.
        List<Integer> list = (ArrayList<Integer>) templateHolder.templateIds;
        list.clear();
        list.addAll(reslist);

        // The adapter is built after the list is filled.
        templateAdapter = new TemplateAdapter(this);
        templateList.setAdapter(templateAdapter);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 2));
        launcherStateCheck.setOnCheckedChangeListener(new ApplyInDrawerListener(this, 1));
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        resetCheck.setOnCheckedChangeListener(new ResetIconCheckListener(this));
        // The title field selects all text on focus, hides the keyboard on Done, blocks the copy
        // and paste selection menu, and turns off suggestions while capitalizing words.
        iconNameEdit.setOnFocusChangeListener(this);
        iconNameEdit.setSelectAllOnFocus(true);
        iconNameEdit.setOnEditorActionListener(this);
        iconNameEdit.setCustomSelectionActionModeCallback(selectionCallback);
        iconNameEdit.setInputType(iconNameEdit.getInputType()
                | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS);
        iconNameEdit.setFocusableInTouchMode(true);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only Done is consumed: it hides the keyboard and returns true. Other actions return false
     * and fall through to default handling.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputMethodManager.hideSoftInputFromWindow(iconNameEdit
                    .getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * Gaining focus toggles the soft keyboard. Losing focus does nothing here.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The MobclickAgent pause call pairs with the resume call in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * For request code 1, pickImage runs only when the first result is a grant. An empty result
     * array or a denial does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The MobclickAgent resume call pairs with the pause call in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
