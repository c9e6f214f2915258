package com.eltadex.phonecooler.shop.callblock.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.callblock.manage.adapter.CallBlockAdapter;
import com.eltadex.phonecooler.shop.callblock.manage.data.CallBlockSource;
import com.eltadex.phonecooler.shop.callblock.presenter.CallBlockPresenter;

public class CallBlockListActivity extends AppCompatActivity implements CallBlockView {

    
    public static boolean fromContacts;
    public static int filterMode;
    public static boolean singleItemToggle;
    public static boolean firstLoad;
    public boolean allLocked;

    Toolbar toolbar;
    AppCompatSpinner modeSpinner;
    RecyclerView recyclerView;
    SwitchCompat lockSwitch;
    LinearLayout emptyView;
    private String[] modeLabels = new String[3];
    CallBlockPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callblock_manage);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CallBlockSource.applyStatusBarColor(this, R.color.blue_toolbar);
        firstLoad = true;

        fromContacts = true;
        allLocked = false;
        filterMode = 1;

        setupViews();

        presenter = new CallBlockPresenter(this, this);
        presenter.reload();
    }

    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbarCallLockManage);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.calllock_manage_choose_from_contact);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lockSwitch = (SwitchCompat) findViewById(R.id.swLockAllCallLockManage);
        modeSpinner = (AppCompatSpinner) findViewById(R.id.spModeCallLockManage);
        emptyView = (LinearLayout) findViewById(R.id.lnNoneCallLockCallLockManage);
        setupModeSpinner();

        recyclerView = (RecyclerView) findViewById(R.id.rvCallLockManage);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);

        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allLocked = isChecked;
                if (allLocked) {
                    Toast.makeText(CallBlockListActivity.this, R.string.calllock_manage_all_locked,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CallBlockListActivity.this, R.string.calllock_manage_all_unlocked,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_callblock, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_callloc_manage).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                firstLoad = false;
                if (newText.equals("")) {
                    presenter.reload();
                } else {
                    presenter.search(newText);
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_choose_from_calllog_calllock_manage:
                fromContacts = false;
                presenter.reload();
                getSupportActionBar().setTitle(R.string.calllock_manage_choose_from_calllog);
                break;
            case R.id.action_choose_from_contact_calllock_manage:
                fromContacts = true;
                presenter.reload();
                getSupportActionBar().setTitle(R.string.calllock_manage_choose_from_contact);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupModeSpinner() {

        modeLabels[0] = getString(R.string.calllock_manage_mode_list_all);
        modeLabels[1] = getString(R.string.calllock_manage_mode_list_on_only);
        modeLabels[2] = getString(R.string.calllock_manage_mode_list_off_only);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(CallBlockListActivity.this,
                android.R.layout.simple_spinner_dropdown_item, modeLabels);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(spinnerArrayAdapter);
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    filterMode = 1;
                } else if (position == 1) {
                    filterMode = 2;
                } else if (position == 2) {
                    filterMode = 3;
                }

                presenter.reload();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showAdapter(CallBlockAdapter adapter) {
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

}
