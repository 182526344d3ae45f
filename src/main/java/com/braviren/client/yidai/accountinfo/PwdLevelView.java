/*
 * Password strength indicator built in code. Construction creates one row per level (weak, medium
 * and strong) and stacks all three in this RelativeLayout, and setPwdLevel shows only the chosen
 * row. Each row repeats the level's bar image three times with spacers, followed by the level's
 * label in the level's colour.
 */
package com.braviren.client.yidai.accountinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;

/**
 * 密码强度
 *
 */
public class PwdLevelView  extends RelativeLayout
{
    /**
     * These values index levelViews and the three resource arrays, so they must stay 0, 1 and 2.
     */
    public static final int LEVEL_WEAK = 0;    // 弱
    public static final int LEVEL_MEDIUM = 1;  // 中
    public static final int LEVEL_STRONG = 2;  // 强

    private Context context = null;
    /**
     * The icon, text and colour arrays are read in parallel by index and must each hold one entry
     * per level.
     */
    private int[] levelIcons = new int[]
            {
                    R.drawable.pwd_level_1, R.drawable.pwd_level_2, R.drawable.pwd_level_3
            };
    private int[] levelTexts = new int[]
            {
                    R.string.pwd_level_1, R.string.pwd_level_2, R.string.pwd_level_3
            };
    private int[] levelColors = new int[]
            {
                    R.color.pwd_level_1_color, R.color.pwd_level_2_color, R.color.pwd_level_3_color
            };
    /**
     * Filled by initLevelViews in level order, so index i holds the row for level i.
     */
    private View[] levelViews = new View[3];

    public PwdLevelView(Context context)
    {
        super(context);
        this.context = context;
        initLevelViews(null);
    }

    public PwdLevelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initLevelViews(attrs);
    }

    /**
     * Hides every row, then shows the one at pwdLevel. A value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException after all rows are already hidden.
     */
    public void setPwdLevel(int pwdLevel)
    {
        for (View levelView : levelViews)
        {
            levelView.setVisibility(View.GONE);
        }
        levelViews[pwdLevel].setVisibility(View.VISIBLE);
    }

    /**
     * Adds the rows in index order. As RelativeLayout children without position rules they
     * overlap, so setPwdLevel must hide all but one.
     */
    private void initLevelViews(AttributeSet attrs)
    {
        for (int i = 0; i < levelIcons.length; i++)
        {
            View levelView = createLevelView(levelIcons[i], levelTexts[i], levelColors[i]);
            levelViews[i] = levelView;
            addView(levelView);
        }
    }

    private View createLevelView(int levelIcon, int levelText, int levelColor)
    {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        // Every level draws three identical bars; levels differ by icon, text and colour, not by
        // bar count.
        for (int pwdIndex = 0; pwdIndex < 3; pwdIndex++)
        {
            ImageView levelIconView = new ImageView(context);
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.pwd_level_width), LayoutParams.WRAP_CONTENT);
            imageViewParams.gravity = Gravity.CENTER_VERTICAL;
            levelIconView.setLayoutParams(imageViewParams);
            levelIconView.setBackgroundResource(levelIcon);
            linearLayout.addView(levelIconView);

            View interval = new View(context);
            // A spacer follows each bar, including the last, so the label sits one gap away from
            // the bars.
            RelativeLayout.LayoutParams intervalParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dis4), (int) context.getResources().getDimension(R.dimen.line1));
            interval.setLayoutParams(intervalParams);
            linearLayout.addView(interval);
        }

        TextView levelTextView = new TextView(context);
        levelTextView.setText(context.getResources().getString(levelText));
        // The size is set in raw pixels because getDimension already returns the dimension
        // converted to pixels.
        levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.pwd_level_font));
        levelTextView.setTextColor(context.getResources().getColor(levelColor));
        linearLayout.addView(levelTextView);

        return linearLayout;
    }
}
