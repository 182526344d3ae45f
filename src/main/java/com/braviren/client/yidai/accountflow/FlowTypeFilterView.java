/*
 * Vertical column of buttons, one per offered flow type, used as the content of the list screen's
 * filter popup. Each button carries its FlowType as its tag; a click reads the tag back and
 * reports it to the registered OnTypeFilterListener, which the list activity implements to reload
 * with that filter.
 */
package com.braviren.client.yidai.accountflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braviren.client.yidai.R;

public class FlowTypeFilterView extends LinearLayout implements View.OnClickListener {
    private Context context = null;

    public FlowTypeFilterView(Context context) {
        super(context);
        this.context = context;
        setupButtons();
    }

    /**
     * Eight buttons are added in this display order, which differs from the code order in
     * FlowType.
     */
    private void setupButtons() {
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(createTypeButton(FlowType.ALL));
        this.addView(createTypeButton(FlowType.CHONGZHI));
        this.addView(createTypeButton(FlowType.TIXIAN));
        this.addView(createTypeButton(FlowType.TOUZI));
        this.addView(createTypeButton(FlowType.JIESUAN));
        this.addView(createTypeButton(FlowType.JIANGLI));
        this.addView(createTypeButton(FlowType.SHOUXUFEI));
        this.addView(createTypeButton(FlowType.QITA));
    }

    private Button createTypeButton(FlowType type) {
        Button btn = new Button(context);
        btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btn.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        btn.setBackgroundResource(R.drawable.searcher_bg_selector);
        // getDimension already returns pixels, which is why the text size below is set in
        // COMPLEX_UNIT_PX; the casts drop fractional pixels.
        int padding = (int) context.getResources().getDimension(R.dimen.dis3);
        int paddingTop = (int) context.getResources().getDimension(R.dimen.dis3);
        btn.setPadding(padding, paddingTop, padding, paddingTop);
        btn.setTextColor(context.getResources().getColor(R.color.white1));
        btn.setText(type.getLabel());
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_fs_list_item_title));
        btn.setOnClickListener(this);
        // The tag is the only link from a button back to its type, and onClick relies on it.
        btn.setTag(type);
        return btn;
    }

    @Override
    public void onClick(View view) {
        // Without a registered listener, clicks are ignored.
        if (view.getTag() != null
                && view.getTag() instanceof FlowType
                && typeFilterListener != null) {
            typeFilterListener.onTypeSelected((FlowType) view.getTag());
        }
    }

    private OnTypeFilterListener typeFilterListener;

    public void setOnTypeFilterListener(OnTypeFilterListener typeFilterListener) {
        this.typeFilterListener = typeFilterListener;
    }

    public interface OnTypeFilterListener {
        public void onTypeSelected(FlowType type);
    }

    /**
     * Inflation constructor; it builds the same buttons, so the view is complete whether created
     * in code or from a layout.
     */
    public FlowTypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupButtons();
    }

}
