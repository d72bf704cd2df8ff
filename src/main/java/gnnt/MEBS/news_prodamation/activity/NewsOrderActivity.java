/*
 * Lets the user choose which news sections to show. Every default section from NewsModeDb is
 * listed as a multiple-choice row, and sections already ordered are checked by matching names.
 * Save writes the checked sections back through NewsModeDb, sets RESULT_OK and closes, so the
 * screen that started it can reload.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;
import gnnt.MEBS.news_prodamation.db.NewsModeDb;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯订阅界面：选出要显示的版块，保存后返回RESULT_OK
 */
public class NewsOrderActivity extends Activity
{
	private ListView modeList;
	private List<NewsMode> allModes;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.np_activity_news_order);
		final NewsModeDb newsDb = NewsModeDb.getInstance(this);
		this.allModes = newsDb.getDefaultNewsModes();
		// Built in allModes order, so row i stands for allModes.get(i), which the save handler
		// relies on.
		List<String> names = new ArrayList<String>();
		for (NewsMode mode : this.allModes)
		{
			names.add(mode.getName());
		}
		this.modeList = (ListView) this.findViewById(R.id.lv_news_mode);
		this.modeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		for (NewsMode mode : newsDb.getOrderedNewsModes())
		{
			// indexOf finds the first row with that name; an ordered name missing from the
			// defaults gives -1 and is skipped.
			int position = names.indexOf(mode.getName());
			if (position >= 0)
			{
				this.modeList.setItemChecked(position, true);
			}
		}
		this.findViewById(R.id.btn_news_order_save).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<NewsMode> checked = new ArrayList<NewsMode>();
				// Checked sections are saved in default order, not in the order they were tapped.
				for (int i = 0; i < NewsOrderActivity.this.allModes.size(); i++)
				{
					if (NewsOrderActivity.this.modeList.isItemChecked(i))
					{
						checked.add(NewsOrderActivity.this.allModes.get(i));
					}
				}
				newsDb.saveOrderedNewsModes(checked);
				NewsOrderActivity.this.setResult(RESULT_OK);
				NewsOrderActivity.this.finish();
			}
		});
	}
}
