/*
 * Builds the main screen for MainTabActivity: sets its layout, adds a title button, wires four
 * radio-button tabs to a ViewPager of four fragments, and forwards check and click events to the
 * activity. Intents carry a KEY_INDEX extra; handleIntent and handleNewIntent select that tab and
 * hand the intent to its fragment. currentIndex records the last tab chosen through selectTab so
 * reselectTab can undo a rejected tap.
 */
package com.braviren.client.yidai.maintab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.List;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.maintab.invest.LoanTabFragment;
import com.braviren.client.yidai.maintab.account.AccountFragment;
import com.braviren.client.yidai.maintab.taba.HomeTabFragment;
import com.braviren.client.yidai.maintab.tabd.TabDFragment;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class MainTabPresenter extends BaseViewHolder {
	public static final int TAB_COUNT = 4;
    private MainTabActivity activity = null;
    
    private NavigationBar navigationBar = null;
	private ViewPager pager = null;
	//tabs
	private RadioButton homeTab = null;
	private RadioButton myListTab = null;
	private RadioButton myAccountTab = null;
	private RadioButton moreInfoTab = null;
    private Button titleButton = null;

	/**
	 * -1 until the first selectTab call; also takes indexes outside 0 to 3, which select nothing.
	 */
	private int currentIndex = -1;
	
	//fragments
	private HomeTabFragment homeFragment = null;
	private LoanTabFragment myListFragment = null;
	private AccountFragment myAccountFragment = null;
	private TabDFragment moreInfoFragment = null;
	
	public MainTabPresenter(MainTabActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}
	
	@Override
	protected void release() {
	}
	
	/**
	 * Maps a tab button to its page index; an unknown button yields 0, the home tab.
	 */
	int tabIndexOf(CompoundButton b) {
		int idx = 0;
		if (b == homeTab) {
            idx = 0;
        } else if (b == myListTab) {
            idx = 1;
        } else if (b == myAccountTab) {
            idx = 2;
        } else if (b == moreInfoTab) {
            idx = 3;
        }
		return idx;
	}

    void handleIntent(Intent i) {
    	// A missing extra selects tab 0; an index such as 7 is stored in currentIndex but selects
    	// no tab and delivers the intent nowhere.
    	int   index = i.getIntExtra("KEY_INDEX" , 0);
    	selectTab(index);
    	
        switch (index) {
        case 0:
        	homeFragment.deliverIntent(i);
            break;
            
        case 1:
            myListFragment.deliverIntent(i);
            break;
            
        case 2:
            myAccountFragment.deliverIntent(i);
            break;
         
       
        case 3:
        	moreInfoFragment.deliverIntent(i);
            break;
            
        default:
            break;
        }
    }
    void handleNewIntent(Intent i) {
    	// Same routing as handleIntent, for intents arriving while the activity is alive; the
    	// fragment buffers the intent if its view is not yet created.
    	int   index = i.getIntExtra("KEY_INDEX" , 0);
    	selectTab(index);
    	
        switch (index) {
        case 0:
        	homeFragment.deliverIntent(i);
            break;
   
        case 1:
            myListFragment.deliverIntent(i);
            break;
            
        case 2:
            myAccountFragment.deliverIntent(i);
            break;
            
        case 3:
        	moreInfoFragment.deliverIntent(i);
            break;
            
        default:
            break;
        }
    }
    
    void reselectTab() {
    	selectTab(currentIndex);
    }
    
    private void selectTab(int index) {
    	this.currentIndex = index;
    	
    	switch (index) {
		case 0:
			// The listener is removed around setChecked because checking a button fires
			// onCheckedChanged, which would post a tab launcher for a programmatic switch.
			homeTab.setOnCheckedChangeListener(null);
			homeTab.setChecked(true);
			pager.setCurrentItem(index, true);			 
			navigationBar.setTitle(R.string.tab_title_a);
			homeTab.setOnCheckedChangeListener(activity);
			break;
		case 1:
            myListTab.setOnCheckedChangeListener(null);
			myListTab.setChecked(true);
			pager.setCurrentItem(index, true);
			navigationBar.setTitle(R.string.tab_title_b);
			myListTab.setOnCheckedChangeListener(activity);
			break;
		case 2:
			myAccountTab.setOnCheckedChangeListener(null);
			myAccountTab.setChecked(true);
			pager.setCurrentItem(index, true);
			navigationBar.setTitle(R.string.tab_title_c);
			myAccountTab.setOnCheckedChangeListener(activity);
			break;
	
		case 3:
			moreInfoTab.setOnCheckedChangeListener(null);
			moreInfoTab.setChecked(true);
			pager.setCurrentItem(index, true);
			navigationBar.setTitle(R.string.tab_title_d);
			moreInfoTab.setOnCheckedChangeListener(activity);
			break;
		default:
			break;
		}
    }
	
	private void initViews() {
		activity.setContentView(R.layout.activity_maintab);
		navigationBar = (NavigationBar) activity.findViewById(R.id.maintab_navi);
		navigationBar.setTitle(R.string.app_name);
        titleButton = navigationBar.addRightButton();
        titleButton.setBackgroundResource(R.drawable.sao_title_selector);
        titleButton.setOnClickListener(activity);
		
		pager = (ViewPager) activity.findViewById(R.id.maintab_pager);
		
		// Reuses a fragment of the same class that the fragment manager already holds after a
		// restore, so deliverIntent reaches the instance the pager shows rather than an unattached
		// new one.
		homeFragment = findRestored(HomeTabFragment.class, new HomeTabFragment());
		myListFragment = findRestored(LoanTabFragment.class, new LoanTabFragment());
		myAccountFragment = findRestored(AccountFragment.class, new AccountFragment());
		moreInfoFragment = findRestored(TabDFragment.class, new TabDFragment());
		
		// Array order must match tabIndexOf and selectTab: home, list, account and more info at 0
		// to 3.
		TabFragmentAdapter adapter = new TabFragmentAdapter(activity.getSupportFragmentManager(), 
		        new Fragment[]{homeFragment, myListFragment, myAccountFragment, moreInfoFragment});
		pager.setAdapter(adapter);
		// A limit of 3 keeps all four pages alive beside the current one, so fragments are not
		// destroyed when the user switches tabs.
		pager.setOffscreenPageLimit(TAB_COUNT - 1);
		
		homeTab = (RadioButton) activity.findViewById(R.id.maintab_tab_home);
		homeTab.setOnCheckedChangeListener(activity);
		
		myListTab = (RadioButton) activity.findViewById(R.id.maintab_tab_mylist);
		myListTab.setOnCheckedChangeListener(activity);
		
		myAccountTab = (RadioButton) activity.findViewById(R.id.maintab_tab_myaccount);
		myAccountTab.setOnCheckedChangeListener(activity);
		
	
		moreInfoTab = (RadioButton) activity.findViewById(R.id.maintab_tab_moreinfo);
		moreInfoTab.setOnCheckedChangeListener(activity);
	}

    View getTitleButton() {
        return titleButton;
    }

    /**
     * Returns the first fragment of the given class in the manager, or fallback when none exists
     * or getFragments returns null.
     */
    private <T extends Fragment> T findRestored(Class<T> type, T fallback) {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        if (list != null) {
            for (Fragment f : list) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        return fallback;
    }
}
