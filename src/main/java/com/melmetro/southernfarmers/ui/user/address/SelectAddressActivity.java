/*
 * Drills through three levels of the City tree, one list at a time, and returns the chosen path.
 * Each tap records the item's code in code[level], adds its name to the breadcrumb in tvAddress
 * and loads its children; the third tap returns the space-separated names and comma-joined codes.
 * The toolbar back button climbs one level, reloading the parent list and trimming the breadcrumb.
 */
package com.melmetro.southernfarmers.ui.user.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.InputMethodUtils;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.address.adapter.AddressAdapter;

import java.util.ArrayList;

/**
 * 地址选择
 */

public class SelectAddressActivity extends ToolbarActivity implements BaseRecyclerAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    TextView tvAddress;

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectAddressActivity.class);
    }

    ArrayList<City> cityArrayList;
    private AddressAdapter mAdapter;
    /**
     * code[i] holds the code picked at depth i; entries above the current level may be stale, but
     * each new tap overwrites its own slot.
     */
    private String[] code = new String[3];
    /**
     * Number of selections made so far, from 0 to 3; it also indexes code[] and sets how many
     * breadcrumb parts stay.
     */
    private int level = 0;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("地址选择");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At level 2 the default case reloads the children of code[0]; level 3 is never
                // seen here, because the third tap finishes the screen.
                switch (level) {
                    case 0:
                        finish();
                        InputMethodUtils.hide((Activity) mContext);
                        return;
                    case 1:
                        tvAddress.setVisibility(View.GONE);
                        loadAddress("0");
                        break;
                    default:
                        loadAddress(code[level - 2]);
                        break;
                }

                // Level 0 returned above, so this always steps back one level before the
                // breadcrumb is trimmed to match.
                if (level != 0) {
                    level--;
                }

                delHeadAddress();
            }
        });
    }

    public void delHeadAddress() {
        // Keeps only the first level parts: with "X>Y" and level now 1, split gives ["X","Y"], the
        // loop does not run and "X" remains. At level 0 the first part stays but tvAddress is
        // already hidden, and the next tap replaces the text.
        String[] split = tvAddress.getText().toString().split(">");
        String str = split[0];
        for (int i = 1; i < level; i++) {
            str += ">" + split[i];
        }
        tvAddress.setText(str);
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new AddressAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnItemClickListener(this);
        loadAddress("0");
    }


    public String cityIdToString() {
        // Only meaningful once all three levels are chosen; for picks with codes a, b, c it yields
        // "a,b,c".
        return code[0] + "," + code[1] + "," + code[2];
    }

    /**
     * 数据库加载
     *
     * @param code 0:获取全国城市
     */
    public void loadAddress(String code) {
        // Fetches every City whose superCode equals the given code, so "0" lists the top level,
        // and replaces the adapter contents with them.
        cityArrayList = (ArrayList) DBUtil.getQueryByWhere(City.class, "superCode", code);
        mAdapter.clear();
        mAdapter.addAll(cityArrayList);

    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The level < 3 guard stops further picks once the path is complete.
        if (mAdapter != null && mAdapter.getCount() > 0 && level < 3 && position >= 0) {
            City city = mAdapter.getItem(position);
            if (level == 0) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(city.getName());
            } else {
                String address = tvAddress.getText().toString();
                tvAddress.setText(address + ">" + city.getName());
            }
            code[level] = city.getCode();
            level++;
            if (level == 3) {
                // A breadcrumb such as "X>Y>Z" becomes "X Y Z" for the caller.
                String addressString = tvAddress.getText().toString().replace(">", " ");
                Intent intent = getIntent();
                intent.putExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS, addressString);
                intent.putExtra(UserConstants.Extra.EXTRA_STRING_CITY_ID, cityIdToString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // load the children of the item just selected
                loadAddress(code[level - 1]);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_activity_select_address;
    }
}
