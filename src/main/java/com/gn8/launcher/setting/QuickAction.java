/*
 * Builds an anchored popup with a triangular arrow, holding either action rows or a grid of style
 * previews for a widget. The constructor inflates the content and wraps it in a PopupWindow.
 * Callers then add rows with addItem (calling setItemNum first to control dividers) or a preview
 * grid with addColorSelect, and finally call show, which measures the content, places it against
 * the anchor rectangle and inserts the arrow. Row taps, the back key and outside touches all go
 * through dismiss and report an integer id to QuickAction$onActionListener. Preview taps report a
 * string key through onTypeClick and leave the popup open.
 */
package com.gn8.launcher.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.widget.custom.ParallaxWeatherView;
import com.gn8.launcher.widget.custom.SamsungClockView;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The one instance is the click, key and touch listener for the content view and for every row
 * addItem creates, so all popup input is routed to mListener from here.
 */
public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener
{
    /**
     * Created once in the constructor and reused by every show call.
     */
    final PopupWindow mPopupWindow;
    protected final ViewGroup mContentView;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final LinearLayout mItemGroup;
    private final Object mTarget;
    private final View mPView;

    /**
     * May be null; every callback site checks for null before calling it.
     */
    final QuickAction$onActionListener mListener;
    /**
     * Compared against the screen width and height in show, so it must be in the same coordinates
     * as the window offsets passed to showAtLocation.
     */
    private final Rect mAnchor;
    /**
     * Scratch rectangle reused by onTouch hit tests, so no Rect is allocated per event.
     */
    private final Rect mScrollRect = new Rect();
    /**
     * Read once in the constructor; later display changes are not reflected in positioning.
     */
    private final int mScreenHeight;
    private final int mScreenWidth;
    /**
     * Minimum gaps between the arrow and the popup's left and right edges; the constructor
     * overwrites these initial zeros from dimension resources.
     */
    private int mArrowPaddingLeft = 0;
    private int mArrowPaddingRight = 0;
    /**
     * Divider bookkeeping for addItem: a row gets a divider only while mCount is below mNum, and
     * setItemNum resets both.
     */
    private int mNum = 1;
    private int mCount = 1;

    public QuickAction(Context context, Object target, Rect anchor, View pView, QuickAction$onActionListener listener) {
        this.mListener = listener;
        this.mAnchor = anchor;
        this.mContext = context;
        this.mTarget = target;
        this.mPView = pView;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.mScreenWidth = wm.getDefaultDisplay().getWidth();
        this.mScreenHeight = wm.getDefaultDisplay().getHeight();
        this.mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so show assigns explicit WRAP_CONTENT layout params before
        // measuring.
        ViewGroup contentView = (ViewGroup)this.mInflater.inflate(R.layout.quickaction, null, false);
        this.mContentView = contentView;
        // show makes the popup focusable and requests focus on this view, which is what lets back
        // key events reach onKey.
        contentView.setOnKeyListener(this);
        contentView.setOnTouchListener(this);
        PopupWindow popupWindow = new PopupWindow(contentView);
        this.mPopupWindow = popupWindow;
        // The container that receives every addItem row and the addColorSelect preview container.
        this.mItemGroup = (LinearLayout)contentView.findViewById(R.id.tracks);
        Resources resources = context.getResources();
        this.mArrowPaddingLeft = resources.getDimensionPixelOffset(R.dimen.qa_arrow_padding_left);
        this.mArrowPaddingRight = resources.getDimensionPixelOffset(R.dimen.qa_arrow_padding_right);
        // Registered once, so it runs on every close of this popup window, whatever triggered it.
        popupWindow.setOnDismissListener(new QuickAction$DismissListener(this));
    }

    /**
     * Adds the preview container to the item group and fills its grid. The runtime type of
     * selectView picks the list; any other type leaves both lists empty and gets the two-column
     * sizing with no cells.
     */
    public final void addColorSelect(View selectView) {
        LinearLayout itemGroup = this.mItemGroup;
        this.mInflater.inflate(R.layout.custom_widget_popup_container, itemGroup, true);
        // Parallel lists: the drawable at position i is shown for the key at position i.
        // getItemCount uses the drawable list's size, so both lists must keep the same length and
        // order.
        ArrayList<Drawable> typeDrawables = new ArrayList<>();
        ArrayList<String> typeList = new ArrayList<>();
        final RecyclerView typeRecycler = (RecyclerView) itemGroup.findViewById(R.id.type_rv);
        final Context context = this.mContext;
        int space = Utilities.pxFromDp(12.0f, context.getResources().getDisplayMetrics());
        boolean editRvSize = false;
        boolean loveClockEdit = false;
        // Both widget types hide the color controls; only the style grid stays visible.
        if (selectView instanceof SamsungClockView) {
            View view = (View) itemGroup.findViewById(R.id.widget_config_color_container);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = (View) itemGroup.findViewById(R.id.color_section);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }

            // Nineteen previews in a three-column grid. The last three drawables are paired with
            // keys 10, 11 and 12, not with keys named like the drawables.
            if (Utilities.IS_RR_LAUNCHER) {
                editRvSize = false;
                loveClockEdit = true;
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_17_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_18_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_19_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_20_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_21_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_22_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_23_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_13_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_14_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_15_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_16_preview));

                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_9_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.paper_sculpture_whale_clock_preivew));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.paper_forest_clock_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.flower_parallax_clock_preview));

                typeList.add("clock_theme_key_17");
                typeList.add("clock_theme_key_18");
                typeList.add("clock_theme_key_19");
                typeList.add("clock_theme_key_20");
                typeList.add("clock_theme_key_21");
                typeList.add("clock_theme_key_22");
                typeList.add("clock_theme_key_23");
                typeList.add("clock_theme_key_13");
                typeList.add("clock_theme_key_14");
                typeList.add("clock_theme_key_15");
                typeList.add("clock_theme_key_16");

                typeList.add("clock_theme_key_5");
                typeList.add("clock_theme_key_6");
                typeList.add("clock_theme_key_7");
                typeList.add("clock_theme_key_8");
                typeList.add("clock_theme_key_9");
                typeList.add("clock_theme_key_10");
                typeList.add("clock_theme_key_11");
                typeList.add("clock_theme_key_12");
            } else {
                // Twelve previews, keys 1 to 12, laid out in the four-column grid.
                editRvSize = true;
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_1_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_2_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_3_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_4_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.clock_theme_ic_9_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.paper_sculpture_whale_clock_preivew));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.paper_forest_clock_preview));
                typeDrawables.add(context.getResources().getDrawable(R.drawable.flower_parallax_clock_preview));

                typeList.add("clock_theme_key_1");
                typeList.add("clock_theme_key_2");
                typeList.add("clock_theme_key_3");
                typeList.add("clock_theme_key_4");
                typeList.add("clock_theme_key_5");
                typeList.add("clock_theme_key_6");
                typeList.add("clock_theme_key_7");
                typeList.add("clock_theme_key_8");
                typeList.add("clock_theme_key_9");
                typeList.add("clock_theme_key_10");
                typeList.add("clock_theme_key_11");
                typeList.add("clock_theme_key_12");
            }
        } else if (selectView instanceof ParallaxWeatherView) {
            View view = (View) itemGroup.findViewById(R.id.widget_config_color_container);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = (View) itemGroup.findViewById(R.id.color_section);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }

            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_animal_weather_preview));
            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_beach_weather_preview));
            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_emoji_weather_preview));
            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_food_weather_preview));
            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_gift_weather_preview));
            typeDrawables.add(context.getResources().getDrawable(R.drawable.parallax_walking_weather_preview));

            typeList.add("parallax_weather_key_1");
            typeList.add("parallax_weather_key_2");
            typeList.add("parallax_weather_key_3");
            typeList.add("parallax_weather_key_4");
            typeList.add("parallax_weather_key_5");
            typeList.add("parallax_weather_key_6");
        }
        int imageSize;
        if (loveClockEdit) {
            ViewGroup.LayoutParams layoutParams = typeRecycler.getLayoutParams();
            imageSize = Utilities.pxFromDp(90.0f, context.getResources().getDisplayMetrics());
            // Width is the left padding (space) plus, per column, the image and two half-space
            // decoration offsets, so 3 × 90dp + 4 × 12dp = 318dp fits three columns exactly.
            // Height shows five 84dp rows, and the rest scrolls.
            layoutParams.width = (imageSize * 3) + (4 * space);
            layoutParams.height = Utilities.pxFromDp(84.0f, context.getResources().getDisplayMetrics()) * 5;

            // Vertical orientation: rows grow downward and the span count is the number of
            // columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            typeRecycler.setLayoutManager(gridLayoutManager);
            typeRecycler.setPadding(space, 0, 0, 0);

            // The container gets the same size as the grid so it wraps it exactly.
            ViewGroup view3 = (ViewGroup) itemGroup.findViewById(R.id.type_container);
            if (view3 != null) {
                ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                layoutParams2.width = (3 * imageSize) + (4 * space);
                layoutParams2.height = Utilities.pxFromDp(84.0f, context.getResources().getDisplayMetrics()) * 5;
            }
        } else {
            // Cells use this square size only when editRvSize is true; the two-column case sizes
            // cells in onBindViewHolder instead.
            imageSize = Utilities.pxFromDp(60.0f, context.getResources().getDisplayMetrics());
            if (editRvSize) {
                ViewGroup.LayoutParams layoutParams = typeRecycler.getLayoutParams();
                // 4 × 60dp + 5 × 12dp = 300dp for four columns. 72dp is a 60dp image plus the 12dp
                // bottom offset, so three full rows are visible.
                layoutParams.width = (4 * Utilities.pxFromDp(60.0f, context.getResources().getDisplayMetrics())) + (5 * space);
                layoutParams.height = Utilities.pxFromDp(72.0f, context.getResources().getDisplayMetrics()) * 3;

                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
                typeRecycler.setLayoutManager(gridLayoutManager);
                typeRecycler.setPadding(space, 0, 0, 0);

                ViewGroup view3 = (ViewGroup) itemGroup.findViewById(R.id.type_container);
                if (view3 != null) {
                    ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                    layoutParams2.width = (4 * Utilities.pxFromDp(60.0f, context.getResources().getDisplayMetrics())) + (5 * space);
                    layoutParams2.height = Utilities.pxFromDp(72.0f, context.getResources().getDisplayMetrics()) * 3;
                }
            } else {
                // Two 120dp columns with three gaps give 2 × 120dp + 3 × 12dp = 276dp, and the
                // height is four 72dp rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
                typeRecycler.setLayoutManager(gridLayoutManager);

                ViewGroup.LayoutParams layoutParams = typeRecycler.getLayoutParams();
                layoutParams.width = (2 * Utilities.pxFromDp(120.0f, context.getResources().getDisplayMetrics())) + (3 * space);
                layoutParams.height = Utilities.pxFromDp(72.0f, context.getResources().getDisplayMetrics()) * 4;

                ViewGroup view3 = (ViewGroup) itemGroup.findViewById(R.id.type_container);
                typeRecycler.setPadding(space, 0, 0, 0);

                if (view3 != null) {
                    ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                    layoutParams2.width = (2 * Utilities.pxFromDp(120.0f, context.getResources().getDisplayMetrics())) + (3 * space);
                    layoutParams2.height = Utilities.pxFromDp(72.0f, context.getResources().getDisplayMetrics()) * 4;
                }
            }
        }
        // Effectively final copies so the anonymous adapter below can capture them.
        final boolean editRvSizeF = editRvSize;
        final boolean loveClockEditF = loveClockEdit;
        final int finalImageSize = imageSize;
        typeRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public final int getItemCount() {
                return typeDrawables.size();
            }

            @Override
            public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                QuickAction$TypeHolder holder1 = (QuickAction$TypeHolder) holder;
                holder1.iv.setImageDrawable(typeDrawables.get(position));
                View view = holder1.iv;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The two clock layouts use square cells of finalImageSize. Otherwise the width
                // becomes twice the height from the item layout, which gives wide cells.
                if (loveClockEditF || editRvSizeF) {
                    layoutParams.height = finalImageSize;
                    layoutParams.width = finalImageSize;
                } else {
                    layoutParams.width = layoutParams.height * 2;
                }

                // A new listener is attached on each bind. The position is read at click time, not
                // captured at bind time, so a cell moved after binding still reports its own key.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (mListener != null) {
                            int pos = holder1.getBindingAdapterPosition();
                            // Reports only the key and does not dismiss, so several styles can be
                            // tried while the popup stays open.
                            mListener.onTypeClick(typeList.get(pos));
                        }
                    }
                });
            }

            @Override
            @NonNull
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated against the parent for layout params but not attached; RecyclerView
                // attaches the holder itself.
                ImageView imageView = (ImageView) LayoutInflater.from(QuickAction.this.mContext).inflate(R.layout.custom_widget_popup_select_type_image_item, parent, false);
                return new QuickAction$TypeHolder(imageView);
            }
        });
        typeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(
                    Rect outRect,
                    View view,
                    RecyclerView parent,
                    RecyclerView.State state
            ) {
                // Half a space on each side puts a full space between neighbours. Together with
                // the left padding of space, these offsets are what make the width formulas above
                // add up.
                outRect.bottom = space;
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        });
    }

    /**
     * Appends one action row. The id is set as the tag of both the text and the row, so tapping
     * either one reaches onClick with actionId.
     */
    public final void addItem(int actionId, int drawableId, int titleId) {
        ViewGroup itemGroup = this.mItemGroup;

        try {
            ViewGroup content = (ViewGroup)this.mInflater.inflate(R.layout.quickactionitem, itemGroup, false);
            TextView tv = (TextView)content.findViewById(R.id.deep_shortcut);
            tv.setTag(actionId);
            tv.setFocusable(true);
            Drawable d = this.mContext.getResources().getDrawable(drawableId);
            // The icon is tinted gray and then used as the background of the row's icon view.
            DrawableCompat.setTint(DrawableCompat.wrap(d), Color.GRAY);
            tv.setText(titleId);
            tv.setOnClickListener(this);
            content.setTag(actionId);
            content.setOnClickListener(this);
            content.findViewById(R.id.deep_shortcut_icon).setBackgroundDrawable(d);
            View lv = content.findViewById(R.id.divider);
            // After setItemNum(3): row 1 shows a divider (mCount becomes 2), row 2 shows one (3),
            // and row 3 and any later rows show none. With the defaults (1, 1), no row gets a
            // divider.
            if(mCount < mNum) {
                lv.setVisibility(View.VISIBLE);
                mCount++;
            } else {
                lv.setVisibility(View.GONE);
            }
            itemGroup.addView(content);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless the popup is showing. Otherwise it posts QuickAction$DismissTask to run
     * 50 ms later on the content view.
     */
    public final void dismiss() {
        if(!this.mPopupWindow.isShowing()) return;
        this.mContentView.postDelayed(new QuickAction$DismissTask(this), 50L);
    }

    public final boolean isShowing() {
        return this.mPopupWindow.isShowing();
    }

    @Override
    public final void onClick(View v) {
        // Dismiss is requested before the listener is told, so onActionClick runs while that
        // request is still pending.
        this.dismiss();
        Object tag = v.getTag();
        // Views whose tag is not an Integer only trigger the dismiss; only rows made by addItem
        // carry one.
        if(tag == null || !(tag instanceof Integer)) return;
        int i = (Integer)tag;
        if(this.mListener != null) {
            this.mListener.onActionClick(i);
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Keys are handled on release.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Only KEYCODE_BACK is consumed. It returns true even when the popup is not showing, so
        // the release never propagates further.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if(this.mPopupWindow.isShowing()) {
                    this.dismiss();
                    if(this.mListener != null) {
                        // 100 is reported in place of an item id, so an addItem actionId of 100
                        // could not be told apart from back.
                        this.mListener.onActionClick(100);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // A release outside the content view's hit rectangle closes the
        // popup and reports the same id as back.
        if(e.getAction() == MotionEvent.ACTION_UP) {
            // Event coordinates are relative to the view the listener is set on, the content view.
            int ex = (int)e.getX();
            int ey = (int)e.getY();
            this.mContentView.getHitRect(this.mScrollRect);
            // Returning false when the popup is hidden or the release is inside lets normal
            // dispatch continue, for example to row clicks.
            if(!this.mPopupWindow.isShowing() || this.mScrollRect.contains(ex, ey)) {
                return false;
            }

            this.dismiss();
            if(this.mListener != null) {
                this.mListener.onActionClick(100);
            }

            return true;
        }

        return false;
    }

    /**
     * Call before a run of addItem calls: of the next num rows, the first num − 1 get dividers.
     */
    public final void setItemNum(int num) {
        mCount = 1;
        this.mNum = num;
    }

    public final void show() {
        PopupWindow popupWindow = this.mPopupWindow;
        // If already showing, a close is requested (and runs later) before the popup is laid out
        // and shown again.
        if(popupWindow.isShowing()) {
            this.dismiss();
        }

        ViewGroup contentView = this.mContentView;
        if(contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures before showing so the measured width and height below can drive placement.
        contentView.measure(-2, -2);

        contentView.setFocusableInTouchMode(true);
        contentView.setFocusable(true);
        contentView.requestFocus();

        int windowHeight = this.mContentView.getMeasuredHeight();
        int windowWidth = this.mContentView.getMeasuredWidth();
        Rect anchor = this.mAnchor;
        // Centred on the anchor first. Screen 1080, anchor centre 1000, width 400: 1000 − 200 =
        // 800, but 1000 + 200 exceeds 1080, so x becomes 680.
        int linePosX = anchor.centerX() - windowWidth / 2;
        if(windowWidth > this.mScreenWidth) {
            linePosX = 0;
        }

        if(anchor.centerX() + windowWidth / 2 > this.mScreenWidth) {
            linePosX = this.mScreenWidth - windowWidth;
        }

        if(linePosX < 0) {
            linePosX = 0;
        }

        // Popups wider than 80% of the screen are centred on it instead, overriding the steps
        // above: width 900 on 1080 gives (1080 − 900) / 2 = 90.
        if(((float)windowWidth) > ((float)this.mScreenWidth) * 0.8f) {
            linePosX = (this.mScreenWidth - windowWidth) / 2;
        }

        int linePosY;
        // 1 when the popup sits above the anchor (arrow at the bottom, pointing down)
        int linePosition;
        // An anchor taller than 80% of the screen gets the popup centred vertically on it, with
        // the arrow at index 0.
        if(((float)anchor.height()) / ((float)this.mScreenHeight) > 0.8f) {
            linePosY = this.mAnchor.centerY() - windowHeight / 2;
            linePosition = 0;
        } else {
            // Goes above only if it fits above the anchor's top. With top 300 and height 500, it
            // goes below at anchor.bottom.
            linePosition = anchor.top > windowHeight ? 1 : 0;
            linePosY = linePosition != 0 ? this.mAnchor.top - windowHeight : this.mAnchor.bottom;
        }
        // The anchor centre measured from the popup's left edge; the arrow is aimed at this point.
        int linePosX1 = anchor.centerX() - linePosX;
        Context context = this.mContext;
        View line = new View(context);
        int lineWidth = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        int lineHeight = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
        int i;
        // Clears every row's bottom margin, except that when the popup sits above the anchor the
        // last row keeps its margin.
        for(i = 0; i < this.mItemGroup.getChildCount(); ++i) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)mItemGroup.getChildAt(i).getLayoutParams();
            if(linePosition == 0 || i != this.mItemGroup.getChildCount() - 1) {
                p.bottomMargin = 0;
            }
        }
        Path mPath = new Path();
        // Above the anchor: the triangle's base is along the top and its point is at the bottom
        // centre, so it points down at the anchor. Both shapes fit a lineWidth-by-lineWidth
        // square.
        if(linePosition != 0) {
            mPath.moveTo(0.0f, 0.0f);
            mPath.lineTo((float)lineWidth / 2.0f, lineWidth);
            mPath.lineTo(lineWidth, 0.0f);
        }
        else {

            // Below the anchor: the base is along the bottom and the point is at the top centre,
            // so it points up.
            mPath.moveTo(0.0f, lineWidth);
            mPath.lineTo(lineWidth, lineWidth);
            mPath.lineTo((float)lineWidth / 2.0f, 0.0f);
        }
        mPath.close();
        TriangleShape lineDrawable = new TriangleShape(mPath, lineWidth, lineWidth);
        ShapeDrawable sd = new ShapeDrawable(lineDrawable);
        Paint p = sd.getPaint();
        p.setColor(Color.WHITE);
        line.setBackgroundDrawable(sd);
        // Centres the arrow on linePosX1 without going inside either padding. Example: linePosX1
        // 320 and lineWidth 40 give 300; with width 400 and right padding 20 the limit is 380, and
        // 300 + 40 ≤ 380, so the margin stays 300.
        int arrowMargin = Math.max(this.mArrowPaddingLeft, linePosX1  - lineWidth / 2);
        i = windowWidth - this.mArrowPaddingRight;
        if(arrowMargin + lineWidth > i) {
            arrowMargin = i - lineWidth;
        }

        lineLayoutParams.leftMargin = arrowMargin;
        lineLayoutParams.width = lineWidth;
        lineLayoutParams.height = lineHeight;
        // Index 0 puts the arrow first, at the top. Index 1 puts it after the content view's first
        // child.
        contentView.addView(line, linePosition, lineLayoutParams);

        // The animation matches the side the popup opens on.
        int anim = R.style.QuickActionBelowAnimation;
        if(linePosition != 0) {
            anim = R.style.QuickActionAboveAnimation;
        }

        popupWindow.setAnimationStyle(anim);
        // With no gravity, linePosX and linePosY act as offsets from the window's top-left corner.
        popupWindow.showAtLocation(this.mPView, Gravity.NO_GRAVITY, linePosX, linePosY);
    }
}
