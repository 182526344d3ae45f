/*
 * Lets the user pick a province and then a city in a two-step dialog about three quarters of the
 * screen high. Showing the dialog runs onCreate, which builds the views, registers
 * provinceResListener on the shared EventBus and posts a province request. The next button swaps
 * the province list for the city list and posts a city request keyed by the chosen province; the
 * same button, relabelled, swaps back. The item click listeners and the bus listener are all built
 * with this dialog, the caller reads the chosen pair through the getters, and unregisterListener
 * removes the bus listener.
 */
package com.braviren.client.yidai.regist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.AreaInfoResponse;
import com.braviren.client.yidai.request.AreaRequest;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.List;

/** 地区选择对话框 */
public class AreaInfoDialog extends Dialog implements View.OnClickListener
{
    protected static final String TAG = "AreaInfoDialog";
	Context context = null;
    List<SimpleFilterData> provinces = null;
    List<FilterData> cities = null;
    
    ListView provinceList;
    
    ListView cityList;
    /** 关闭按钮 */
	private Button closeBtn;
    
    ProgressBar progressBar;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    Button nextBtn;
    
    /**
     * Null until a province is picked; onClick will not change step while it is null, and its
     * keyword feeds the city request.
     */
    SimpleFilterData selectedProvince;
    
    FilterData selectedCity;
    
    /** 创建AreaInfoDialog */
    public AreaInfoDialog(Context context, Runnable callback)
    {
        // The context is kept for toasts, and the callback is kept in the callback field.
        super(context, R.style.RegBindCardDialog);
        this.context = context;
        this.callback = callback;
    }
    
    /**
     * Field initializers run before the constructor body, so this handler, like
     * provinceResListener, is built while context and callback are still unset.
     */
    Handler handler = new AreaInfoHandler(this);
    
    private void initViews()
    {
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] wh = AppInfoUtil.getScreenSize();
        int h = wh[1];
        // Height is the screen height minus a quarter of it, with integer division: 1920 gives
        // 1920 - 480 = 1440, and 1281 gives 1281 - 320 = 961.
        lp.height = h - h/4;
        window.setAttributes(lp);
        
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        provinceList = (ListView) this.findViewById(R.id.listViewProvince);
        cityList = (ListView) this.findViewById(R.id.listViewCity);
        closeBtn = (Button) this.findViewById(R.id.close_btn);
        nextBtn = (Button) this.findViewById(R.id.submit);
        // Only the province list shows at first; which step is active is recorded solely in the
        // next button's label.
        cityList.setVisibility(View.GONE);
        
        closeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        nextBtn.setText("下一步");
        provinceList.setOnItemClickListener(new RegionItemClickListener(this));
        cityList.setOnItemClickListener(new CityItemClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_area_dialog);
        initViews();
        
        loadProvinces();
    }
    
    @Override
    public void onClick(View view)
    {
      if(view == closeBtn){
    	  dismiss();
      }else if (selectedProvince == null) {
    	  Toast.makeText(context, "请选择省份信息", Toast.LENGTH_LONG).show();
      }else if(nextBtn.getText().toString().equals("上一步")){
      	provinceList.setVisibility(View.VISIBLE);
      	cityList.setVisibility(View.GONE);
      	nextBtn.setText("下一步");
      }else{
    	  // Forward step: show the city list, relabel the button for going back and request type 2
    	  // with the province keyword. Going back does not re-send the province request.
    	  provinceList.setVisibility(View.GONE);
      	cityList.setVisibility(View.VISIBLE);
      	nextBtn.setText("上一步");
      	progressBar.setVisibility(View.VISIBLE);
      	EventBus.getInstance().post(new AreaRequest(2, selectedProvince.getKeyword()));
      }
    }
    
    /** 加载所有省份数据 */
    private void loadProvinces()
    {
        progressBar.setVisibility(View.VISIBLE);
        // The guard keeps the listener from being added twice, and registering before posting
        // means it is already listening when the reply comes.
        if (!EventBus.getInstance().isRegistered(provinceResListener)) 
        {
			EventBus.getInstance().register(provinceResListener);
		}
        EventBus.getInstance().post(new AreaRequest(1));
    }
    
    /**
     * Receives the AreaInfoResponse replies; within this class only unregisterListener removes it.
     */
    private EventHandler<AreaInfoResponse> provinceResListener = new SubBankQueryListener(this);
    

	Runnable callback;
    
    /** 城市适配器 */
    class CityAdapter extends BaseAdapter
    {
        /**
         * Holds the list it is given, not a copy, so outside changes to that list show once the
         * adapter is notified.
         */
        private List<FilterData> cities = null;
        
        private Context context;
        private LayoutInflater inflater;
        
        public CityAdapter(Context context, List<FilterData> cities)
        {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.cities = cities;
        }
        
        @Override
        public int getCount()
        {
            // The list must be non-null while the adapter is attached; a null list makes size()
            // throw.
            return cities.size();
        }
        
        @Override
        public long getItemId(int index)
        {
            return index;
        }
        
        @Override
        public View getView(int index, View convertView, ViewGroup parent)
        {
        	CityHolder holder;
            if (convertView == null)
            {
                // Rows are inflated with a null parent and reused through the holder kept as the
                // view tag, which avoids repeated findViewById calls.
                convertView = inflater.inflate(R.layout.regist_area_item, null);
                holder = new CityHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.checkBox = (Button) convertView.findViewById(R.id.is_selected_checkBox);
                convertView.setTag(holder);
            }else{
            	holder = (CityHolder) convertView.getTag();
            }
            FilterData data = cities.get(index);
            holder.nameText.setText(data.getCategory());
            // The row's marker button shows as selected when the item is enabled.
            holder.checkBox.setSelected(data.isEnabled());
            return convertView;
        }
        
        @Override
        public Object getItem(int index)
        {
            return cities.get(index);
        }
        
        /**
         * Only swaps the reference; the list redraws after notifyDataSetChanged, which this does
         * not call.
         */
        public void setCities(List<FilterData> cities)
        {
            this.cities = cities;
        }
        
        private class CityHolder
        {
        	TextView nameText;
        	Button checkBox;
        }
    }
    
    /** 省份适配器 */
    class ProvinceAdapter extends BaseAdapter
    {
        private List<SimpleFilterData> provinces = null;
        
        private Context context;
        private LayoutInflater inflater;
        
        public ProvinceAdapter(Context context, List<SimpleFilterData> provinces)
        {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.provinces = provinces;
        }
        
        @Override
        public int getCount()
        {
            return provinces.size();
        }
        
        @Override
        public long getItemId(int index)
        {
            return index;
        }
        
        @Override
        public View getView(int index, View convertView, ViewGroup parent)
        {
        	ProvinceHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.regist_area_item, null);
                holder = new ProvinceHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.checkBox = (Button) convertView.findViewById(R.id.is_selected_checkBox);
                convertView.setTag(holder);
            }else{
            	holder = (ProvinceHolder) convertView.getTag();
            }
            SimpleFilterData data = provinces.get(index);
            // Province rows show getCity, while city rows show getCategory.
            holder.nameText.setText(data.getCity());
            holder.checkBox.setSelected(data.isEnabled());
            return convertView;
        }
        
        @Override
        public Object getItem(int index)
        {
            return provinces.get(index);
        }
        
        /**
         * Removes the first element equal to until and appends selected at the end, so [A, B, C]
         * with until B and selected [D, E] becomes [A, C, D, E]. If until is absent, nothing is
         * removed and the list still grows. The list must be modifiable, and no change
         * notification is sent.
         */
        public void replaceProvince(SimpleFilterData until, List<SimpleFilterData> selected)
        {
        	provinces.remove(until);
			provinces.addAll(selected);
        }
        
        private class ProvinceHolder
        {
        	TextView nameText;
        	Button checkBox;
        }
    }

	public SimpleFilterData getSelectedProvince()
	{
		return selectedProvince;
	}

	public void setSelectedProvince(SimpleFilterData selectedProvince)
	{
		this.selectedProvince = selectedProvince;
	}

	public FilterData getSelectedCity()
	{
		return selectedCity;
	}

	public void setSelectedCity(FilterData selectedCity)
	{
		this.selectedCity = selectedCity;
	}
	
	public void unregisterListener(){
		// Removes only the province listener; the guard makes a call when it is not registered do
		// nothing.
		if (EventBus.getInstance().isRegistered(provinceResListener)) 
        {
			EventBus.getInstance().unregister(provinceResListener);
		}
	}
}
