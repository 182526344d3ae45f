package com.braviren.client.yidai.maintab.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;

/**
 * Compound view that inflates its header layout into itself and shows three amounts given as text,
 * with the 元 suffix removed.
 */
public class AssetSummaryView extends RelativeLayout {

	private Context context = null;
	private TextView totalValueText = null;
	private TextView expectValueText = null;
	private TextView moneyValueText = null;

	/**
	 * Constructor for creating the view in code. Both constructors store the context before init
	 * uses it to inflate.
	 */
	public AssetSummaryView(Context context) {
		super(context);
		this.context = context;
		init(null);
	}

	// must define this constructor for inflating
	public AssetSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Inflating with this view as parent attaches the layout's children here, so the lookups
		// below search them.
		LayoutInflater.from(context).inflate(R.layout.view_homeheadview, this);
		totalValueText = (TextView) findViewById(R.id.homeheadview_total_value);
		expectValueText = (TextView) findViewById(R.id.homeheadview_expect_value);
		moneyValueText = (TextView) findViewById(R.id.homeheadview_money_value);
	}

	public void setValues(String totalValue, String expectValue, String moneyValue) {
		// Each argument must be non-null, since replace is called on it. Every 元 is removed, so
		// "1,200.00元" becomes "1,200.00".
		totalValueText.setText(totalValue.replace("元", ""));
		expectValueText.setText(expectValue.replace("元", ""));
		moneyValueText.setText(moneyValue.replace("元", ""));
	}

}
