/*
 * Builds the three guide pages and three vertical pagers, then switches between pager stages as
 * the user advances. Stage one shows the arrow and finger pages, and once its pager settles on the
 * second page the listener switches to stage two, which holds only the finger page. When the quads
 * finish, stage three animates in with the light page while stage two animates out. The finger
 * page object is shared by the stage one and stage two adapters.
 */
package com.braviren.client.yidai.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.ui.viewpage.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideViewHolder extends BaseViewHolder {
	private static final int STAGE_ONE = 1;
	private static final int STAGE_TWO = 2;
	private static final int STAGE_THREE = 3;
	
	private GuideActivity activity = null;
	
	VerticalViewPager stageOne = null;
	VerticalViewPager stageTwo = null;
	private VerticalViewPager stageThree = null;
	/**
	 * Index 0 is the arrow page, 1 the finger page and 2 the light page, and this order decides
	 * each stage's contents below.
	 */
	private GuidePage[] pages = new GuidePage[3];
	private Animation inAnim = null;
	private Animation outAnim = null;
	
	/**
	 * Tracks stage one's selected page and calls showStage(2) once page 1 settles.
	 */
	private ViewPager.OnPageChangeListener pageListener = new StagePageChangeListener(this);
	
	public GuideViewHolder(GuideActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		pages[0] = new GuideArrowPage(activity, new StageOneCallback(this));
		pages[1] = new GuideFingerPage(activity, new FingerPageCallback(this));
		// The activity itself is the light page's listener, so its onFinish ends the guide.
		pages[2] = new GuideLightPage(activity, activity);
		// The pages inflate their own layouts first, and the pagers below can only be found after
		// the content view is set.
		activity.setContentView(R.layout.activity_guide);
		
		stageOne = (VerticalViewPager) activity.findViewById(R.id.stage_1);
		stageOne.setOnPageChangeListener(pageListener);
		List<GuidePage> stage1 = new ArrayList<GuidePage>(2);
		stage1.add(pages[0]);
        stage1.add(pages[1]);
        stageOne.setAdapter(new GuidePagerAdapter(stage1));
        
		stageTwo = (VerticalViewPager) activity.findViewById(R.id.stage_2);
        List<GuidePage> stage2 = new ArrayList<GuidePage>(1);
        stage2.add(pages[1]);
        stageTwo.setAdapter(new GuidePagerAdapter(stage2));
        
        stageThree = (VerticalViewPager) activity.findViewById(R.id.stage_3);
        List<GuidePage> stage3 = new ArrayList<GuidePage>(1);
        stage3.add(pages[2]);
        stageThree.setAdapter(new GuidePagerAdapter(stage3));
        
        // Runs before inAnim and outAnim are loaded, which works only because stage one starts no
        // animation.
        showStage(STAGE_ONE);
        inAnim = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom);
        outAnim = AnimationUtils.loadAnimation(activity, R.anim.out_to_top);
        // This listener runs when stage two's exit animation ends.
        outAnim.setAnimationListener(new StageTwoOutListener(this));
    
	}

	
	
	/**
	 * An unknown number falls to default and changes nothing.
	 */
	final void showStage(int stageNumber) {
		switch(stageNumber) {
		case STAGE_ONE:
			stageOne.setVisibility(View.VISIBLE);
			stageTwo.setVisibility(View.GONE);
			stageThree.setVisibility(View.GONE);
			break;
		case STAGE_TWO:
			stageOne.setVisibility(View.GONE);
			stageTwo.setVisibility(View.VISIBLE);
			stageThree.setVisibility(View.GONE);
			break;
		// Stage two is not set to GONE in this branch, so outAnim can still play on it.
		case STAGE_THREE:
			stageOne.setVisibility(View.GONE);
			stageThree.setVisibility(View.VISIBLE);
			stageThree.startAnimation(inAnim);
			stageTwo.startAnimation(outAnim);
			break;
		default:
			break;
		}
	}
	
	final void showStageThree() {
		showStage(STAGE_THREE);
	}
	
	@Override
	protected void release() {
	}

	
}
