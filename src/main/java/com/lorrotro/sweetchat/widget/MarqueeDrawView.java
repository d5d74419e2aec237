/*
 * Draws a one-line scrolling banner whose text is built from JSON fields for banner types 9, 11
 * and 14, each piece in its own colour. setContent parses the JSON, measures the content with the
 * shared TextPaint and starts a background thread. run() then lowers xLocation by speed every 10
 * ms, after a two-second hold, and calls postInvalidate so onDraw repaints on the UI thread.
 * onDraw scrolls only when the content plus the icon is wider than the view, applying the repeat
 * mode; otherwise it draws the pieces centred and still. continueRoll and stopRoll start and end
 * the thread through the shared isRoll flag plus an interrupt.
 */
package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import org.json.JSONException;
import org.json.JSONObject;


public class MarqueeDrawView extends View implements Runnable {
    private static final String TAG = "MarqueeView";

    public static final int REPET_ONCETIME = 0;
    public static final int REPET_INTERVAL = 1;
    public static final int REPET_CONTINUOUS = 2;
    /**
     * Pixels subtracted from xLocation on each 10 ms tick of run(), so 1.0 moves the text roughly
     * 100 pixels per second.
     */
    private float speed = 1.0f;
    private int textColor = Color.BLACK;
    /**
     * Kept in dp; dp2px converts it before it reaches the paint.
     */
    private float textSize = 12;
    private int textDistance1 = 10;

    private float textHeight;
    private Rect rect;
    private String black_count = "";
    private Thread thread;
    private int repetType = REPET_INTERVAL;
    /**
     * Fraction of the view width where scrolling starts; onDraw clamps it to 0..1 before first
     * use, so 0.5 on a 600 px view starts the text at x = 300.
     */
    private float startLocationDistance = 0f;
    private TextPaint paint;
    private boolean isClickStop = false;
    /**
     * When true, each setContent call moves the text back to the start position.
     */
    private boolean isResetLocation = true;
    private int textdistance;
    /**
     * Left x of the first text piece; run() decreases it, so it goes negative as the text leaves
     * the left edge.
     */
    private float xLocation = 0f;
    private boolean isRoll = false;
    /**
     * Number of extra content copies already appended in continuous mode, compared in onDraw with
     * how many content widths have scrolled past.
     */
    private int repetCount = 0;
    /**
     * True until the first overflowing onDraw sets xLocation from startLocationDistance.
     */
    private boolean resetInit = true;
    /**
     * The content repeated for continuous mode, or the content once otherwise; onDraw only checks
     * it for null before drawing the pieces.
     */
    private String string;
    private String content = "";
    /**
     * Pixel width of content from getTextBounds, plus textdistance in continuous mode; onDraw uses
     * it to choose between scrolling and centring.
     */
    private int contentWidth;
    private float oneBlack_width;

    public MarqueeDrawView(Context context) {
        this(context, null);
    }

    public MarqueeDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Start of the two-second hold in run(); it is set only here, so the hold counts from
        // construction, not from setContent.
        nowtime = System.currentTimeMillis();
        initattrs(attrs);
        initpaint();
        initClick();
    }


    /**
     * Clicks toggle scrolling only when isClickStop is true; otherwise they are ignored.
     */
    private void initClick() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isClickStop) {
                    if (isRoll) {
                        stopRoll();
                    } else {
                        continueRoll();
                    }
                }
            }
        });
    }

    /**
     * Reads the MarqueeView styleable attributes by index, each falling back to the field's
     * current default; recycle must come after the last read because it releases the typed array.
     */
    private void initattrs(AttributeSet attrs) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.MarqueeView);
        textColor = a.getColor(3, textColor);
        isClickStop = a.getBoolean(1, isClickStop);
        isResetLocation = a.getBoolean(0, isResetLocation);
        speed = a.getFloat(6, speed);
        textSize = a.getFloat(5, textSize);
        textDistance1 = a.getInteger(4, textDistance1);
        startLocationDistance = a.getFloat(7, startLocationDistance);
        repetType = a.getInt(2, repetType);
        a.recycle();
    }

    private void initpaint() {
        rect = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Text size is stored in dp and converted here, so 12 at density 3 becomes a 36 px paint.
        paint.setTextSize(dp2px(textSize));
    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: 12 dp at density 2.75 is
        // 33.0 + 0.5, which truncates to 33.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Scroll only when the content plus the type-14 icon overflows the view; otherwise the
        // else branch draws it centred and still.
        if (contentWidth + img_w > getWidth()) {

            if (resetInit) {
                if (startLocationDistance < 0) {
                    startLocationDistance = 0;
                } else if (startLocationDistance > 1) {
                    startLocationDistance = 1;
                }
                xLocation = getWidth() * startLocationDistance;
                resetInit = false;
            }
            switch (repetType) {
                case REPET_ONCETIME:
                    // Stops once the right end reaches the right edge: with width 500,
                    // contentWidth 800 and no icon, this happens when xLocation drops below -300.
                    if (contentWidth + img_w - getWidth() < -xLocation) {
                        stopRoll();

                    }
                    break;
                case REPET_INTERVAL:
                    // Once the whole content has left the left edge, jump back to the right edge
                    // so it enters again from the right.
                    if (contentWidth <= -xLocation) {
                        xLocation = getWidth();
                    }
                    break;
                case REPET_CONTINUOUS:
                    if (xLocation < 0) {
                        // t counts the whole content widths scrolled past, e.g. contentWidth 400
                        // and xLocation -850 give t = 2; each time t reaches repetCount, another
                        // copy of content is appended to string.
                        int t = (int) (-xLocation / contentWidth);
                        if (t >= repetCount) {
                            repetCount++;
                            string += content;
                        }
                    }
                    break;
                default:
                    // Any other repetType stops after the content has fully left the left edge.
                    if (contentWidth < -xLocation) {
                        stopRoll();
                    }
                    break;
            }
            if (string != null) {

                // Each piece is drawn at xLocation plus the measured width of all earlier pieces
                // joined together, switching colour per piece; BannerType values other than 9, 11
                // and 14 draw nothing.
                switch (BannerType) {
                    case 11: {

                        paint.setColor(0xfffff500);
                        // The baseline is the vertical centre plus half of textHeight, which
                        // getContentWidth sets as a side effect; with height 40 and a 38 px font
                        // span it is 20 + 9.5 = 29.5.
                        canvas.drawText(nickname, xLocation, getHeight() / 2 + textHeight / 2, paint);

                        paint.setColor(Color.WHITE);

                        // Type 11 puts one space width, from getBlacktWidth, between its pieces.
                        canvas.drawText(ext_str, xLocation + getContentWidth(nickname) + getBlacktWidth(), getHeight() / 2 + textHeight / 2, paint);

                        paint.setColor(0xfffff500);
                        canvas.drawText(giftName, xLocation + getContentWidth(nickname + ext_str) + getBlacktWidth() * 2, getHeight() / 2 + textHeight / 2, paint);

                        break;
                    }
                    case 9:
                        paint.setColor(Color.WHITE);
                        canvas.drawText(nickname, xLocation, getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(0xffff9c40);
                        canvas.drawText(ext2, xLocation + getContentWidth(nickname), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(Color.WHITE);
                        canvas.drawText(to_nickname, xLocation + getContentWidth(nickname + ext2), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(0xffff9c40);
                        canvas.drawText(giftName, xLocation + getContentWidth(nickname + ext2 + to_nickname), getHeight() / 2 + textHeight / 2, paint);
                        canvas.drawText(quantity, xLocation + getContentWidth(nickname + ext2 + to_nickname + giftName), getHeight() / 2 + textHeight / 2, paint);
                        break;

                    case 14:
                        paint.setColor(0xfffff500);
                        canvas.drawText(nickname, xLocation, getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(Color.WHITE);
                        canvas.drawText(ext1, xLocation + getContentWidth(nickname), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(0xfffff500);
                        canvas.drawText(room_name, xLocation + getContentWidth(nickname + ext1), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(Color.WHITE);
                        canvas.drawText(ext3, xLocation + getContentWidth(nickname + ext1 + room_name), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(0xfffff500);
                        canvas.drawText(redbag_price, xLocation + getContentWidth(nickname + ext1 + room_name + ext3), getHeight() / 2 + textHeight / 2, paint);
                        paint.setColor(Color.WHITE);
                        canvas.drawText(ext4, xLocation + getContentWidth(nickname + ext1 + room_name + ext3 + redbag_price), getHeight() / 2 + textHeight / 2, paint);
                        // The icon is drawn with its top at y = 0, right after the last text
                        // piece.
                        canvas.drawBitmap(bitmap, xLocation + getContentWidth(nickname + ext1 + room_name + ext3 + redbag_price + ext4), 0, paint);

                        break;
                }
            }
        } else {
            // Integer centring: width 600, contentWidth 400 and a 66 px icon give (600 - 400 - 66)
            // / 2 = 67.
            int center = (getWidth() - contentWidth - img_w) / 2;
            switch (BannerType) {
                case 11: {
                    paint.setColor(0xfffff500);
                    canvas.drawText(nickname, center, getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(ext_str, center + getContentWidth(nickname) + getBlacktWidth(), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(0xfffff500);
                    canvas.drawText(giftName, center + getContentWidth(nickname + ext_str) + getBlacktWidth() * 2, getHeight() / 2 + textHeight / 2, paint);

                    break;
                }
                case 9:
                    paint.setColor(Color.WHITE);
                    canvas.drawText(nickname, center, getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(0xffff9c40);
                    canvas.drawText(ext2, center + getContentWidth(nickname), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(to_nickname, center + getContentWidth(nickname + ext2), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(0xffff9c40);
                    canvas.drawText(giftName, center + getContentWidth(nickname + ext2 + to_nickname), getHeight() / 2 + textHeight / 2, paint);
                    canvas.drawText(quantity, center + getContentWidth(nickname + ext2 + to_nickname + giftName), getHeight() / 2 + textHeight / 2, paint);
                    break;

                case 14:
                    paint.setColor(0xfffff500);
                    canvas.drawText(nickname, center, getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(ext1, center + getContentWidth(nickname), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(0xfffff500);
                    canvas.drawText(room_name, center + getContentWidth(nickname + ext1), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(ext3, center + getContentWidth(nickname + ext1 + room_name), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(0xfffff500);
                    canvas.drawText(redbag_price, center + getContentWidth(nickname + ext1 + room_name + ext3), getHeight() / 2 + textHeight / 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(ext4, center + getContentWidth(nickname + ext1 + room_name + ext3 + redbag_price), getHeight() / 2 + textHeight / 2, paint);
                    canvas.drawBitmap(bitmap, center + getContentWidth(nickname + ext1 + room_name + ext3 + redbag_price + ext4), 0, paint);
                    break;
            }

        }
    }

    @Override
    public void run() {
        // The loop ends when stopRoll clears isRoll, when content is empty, or when an interrupt
        // arrives during sleep.
        while (isRoll && !TextUtils.isEmpty(content)) {
            try {
                Thread.sleep(10);
                // Hold still for the first two seconds before scrolling
                if (!CanGoDraw) {
                    // CanGoDraw only ever becomes true here, so the hold applies once per view.
                    if ((System.currentTimeMillis() - nowtime) > 2000) {
                        CanGoDraw = true;
                    }
                    continue;
                }
                xLocation -= speed;
                // This runs off the UI thread, so it uses postInvalidate rather than invalidate to
                // schedule onDraw.
                postInvalidate();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * An old thread that is still referenced is interrupted and dropped before a new one starts;
     * the old loop then exits at its next sleep, which throws once the thread is interrupted.
     */
    public void continueRoll() {
        if (!isRoll) {
            if (thread != null) {
                isRoll = false;
                thread.interrupt();
                thread = null;
            }
            isRoll = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Clearing isRoll ends the loop at its next check, and the interrupt ends it at once if it is
     * sleeping.
     */
    public void stopRoll() {
        isRoll = false;
        if (thread != null) {
            isRoll = false;
            thread.interrupt();
            thread = null;
        }
    }

    private void setClickStop(boolean isClickStop) {
        this.isClickStop = isClickStop;
    }

    private void setContinueble(int repetType) {
        this.repetType = repetType;
    }

    /**
     * getTextBounds gives ink bounds, so a lone space measures zero; the difference between "en
     * en" and "enen" is the width of one space.
     */
    private float getBlacktWidth() {
        return getContentWidth("en en") - getContentWidth("enen");
    }

    /**
     * Measures with getTextBounds, so the result is the ink width of the text; it also refreshes
     * textHeight, and null gives 0.
     */
    private float getContentWidth(String contentText) {
        if (null != contentText && contentText != "") {
            if (null == rect) {
                rect = new Rect();
            }
            paint.getTextBounds(contentText, 0, contentText.length(), rect);
            textHeight = getContentHeight();
            return (float) rect.width();
        }
        return 0;
    }

    private float getContentHeight() {
        float dHeight = 0;

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Half the font's full top-to-bottom span; onDraw halves it again to offset the baseline.
        dHeight = Math.abs(fm.bottom - fm.top) / 2;
        return dHeight;
    }

    /**
     * color is a colour resource id resolved through getResources, not an ARGB value; 0 is
     * ignored.
     */
    public void setTextColor(int color) {
        if (color != 0) {
            textColor = color;
            paint.setColor(getResources().getColor(color));
        }
    }

    /**
     * Size is in dp; contentWidth is remeasured with the new paint so the overflow check matches
     * the new size.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size;
            paint.setTextSize(dp2px(textSize));
            contentWidth = (int) (getContentWidth(content) + textdistance);
        }

    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void appendContent(String contentAppend) {
    }

    /**
     * Scales with a matrix to the requested size, so an 88 px square asked for 66 gets a scale of
     * 0.75 on each axis; null input gives null.
     */
    public Bitmap resizeBitmap(Bitmap bitmap,int newWidth, int newHeight){
        if(bitmap != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = (float)newWidth / width;
            float scaleHeight = (float)newHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return bitmap;
        }
        return null;
    }

    long nowtime = 0;
    int random = UtilsHelper.generateRandomNum(10000,20000);
    String ext2 = "";
    String ext1 = "";
    String ext3 = "";
    String ext4 = "";
    String ext_str = "";
    /**
     * Chooses which piece layout onDraw uses; setContent sets it.
     */
    int BannerType = 0;
    String nickname = "", room_name = "";
    String to_nickname = "";
    String quantity = "";
    String giftName = "";
    Bitmap bitmap;
    int img_w = 0;
    BaseActivity mContext;
    /**
     * Stays false for the first two seconds after nowtime; until then run() does not move the
     * text.
     */
    boolean CanGoDraw = false;
    String redbag_price = "";

    /**
     * Parses ext as JSON for the given banner type into the drawn pieces, measures content, and
     * starts scrolling if it is not already running. Empty content returns before any field
     * changes. On a JSONException the trace is printed; pieces read before the failing key keep
     * their new values, and the rest keep their old ones.
     */
    public void setContent(BaseActivity context, String content, String ext, int BannerType) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mContext = context;
        // The connecting texts come from string resources through the activity, so context must be
        // non-null here.
        ext1 = mContext.getStrRes(R.string.zai_241d47a3ee97f044c1f043b9ea81855b);
        ext2 = "\b\b" + mContext.getStrRes(R.string.send);
        ext3 = mContext.getStrRes(R.string.fachu_bf09ef8b061927eda1ddf7e3f3df723e);
        ext4 = mContext.getStrRes(R.string.hongbao_4dfa3b47e701c7581cb8dda9c8eadb6f);
        this.BannerType = BannerType;
        // Reset so that a non-14 banner does not keep the icon width from an earlier type-14 call.
        img_w = 0;
        switch (BannerType) {
            case 9:
                try {
                    JSONObject object = new JSONObject(ext);
                    nickname = object.getString("nickname");
                    to_nickname = object.getString("to_nickname");
                    to_nickname = "\b" + to_nickname;
                    quantity = object.getString("quantity");
                    if (!TextUtils.isEmpty(quantity)) {
                        quantity = "\b" + "x" + quantity;
                    }
                    giftName = object.getString("gift_name");
                    giftName = "\b" + giftName;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                try {
                    JSONObject object = new JSONObject(ext);
                    nickname = object.getString("nickname");
                    giftName = object.getString("gift_name");
                    ext_str = object.getString("ext_str");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 14:
                // Only type 14 gives img_w a non-zero width. It is added into the overflow, stop
                // and centring checks.
                img_w = SizeUtils.dp2px(22);
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zhibojian_hongbao);
                bitmap = resizeBitmap(bitmap, img_w, img_w);
                try {
                    JSONObject object = new JSONObject(ext);
                    nickname = object.getString("nickname");
                    room_name = object.getString("room_name");
                    redbag_price = object.getString("redbag_price")+"钻石";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        if (isResetLocation) {
            // This uses startLocationDistance as given; the 0..1 clamp happens only in onDraw.
            xLocation = getWidth() * startLocationDistance;
        }

        if (!content.endsWith(black_count)) {
            content += black_count;
        }
        this.content = content;
        if (repetType == REPET_CONTINUOUS) {
            contentWidth = (int) (getContentWidth(content) + textdistance);

            repetCount = 0;
            // Enough copies to cover the view: width 1080 and contentWidth 400 give n = 4, and the
            // loop runs i = 0..4, so five copies.
            int n = getWidth() / contentWidth + 2;
            string = "";
            for (int i = 0; i <= n; i++) {
                string = string + this.content;
            }
        } else {
            // This check runs before contentWidth is remeasured below, so it compares against the
            // previous content's width.
            if (xLocation < 0 && repetType == REPET_ONCETIME
                    && -xLocation > contentWidth) {
                xLocation = getWidth() * startLocationDistance;
            }
            contentWidth = (int) (getContentWidth(this.content));
            string = content;
        }
        // Starts the thread only when idle; a running loop picks up the new fields on its next
        // tick.
        if (!isRoll) {
            continueRoll();
        }
    }

    private void setResetLocation(boolean isResetLocation) {
        this.isResetLocation = isResetLocation;
    }
}
