/*
 * Lists the banks supported for card payment, sorted with CardBinComparator, and hides one view
 * when no debit cards are present and another when no non-debit cards are present. The list comes
 * from PayDataStore under supportedBankList when set; otherwise initViews sends querySupportBank
 * and onResult parses the banks array, stores it there and refreshes the list. onStop releases
 * bitmaps managed by ResLoader and flags the page so the next onResume rebuilds its layout and
 * views from scratch.
 */
package com.dorrafen.bankcard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.util.SdkClient;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BankListPage extends BasePage {
    private List<CardBinInfo> bankCards;
    private ListView bankListView;
    private BankListAdapter bankAdapter;
    /**
     * Set by onStop; onResume rebuilds the page only while it is true and clears it first.
     */
    private boolean needRefresh = false; // 是否需要刷新

    public BankListPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object loadLayout() {
        return ResLoader.getLayout(R.layout.abs__list_menu_item_icon);
    }

    private void refreshBankList() {
        // Sorting mutates bankCards in place before the counts below are taken.
        Collections.sort(this.bankCards, new CardBinComparator(this));
        // Every card not marked DEBIT_CARD counts as credit, so 3 debit and 2 other cards give
        // counts 3 and 2 and neither view is hidden.
        int debitCardCount = 0;
        int creditCardCount = 0;
        for (CardBinInfo item : this.bankCards) {
            if ("DEBIT_CARD".equals(item.cardType)) {
                debitCardCount++;
            } else {
                creditCardCount++;
            }
        }
        if (debitCardCount == 0) {
            findViewById(R.string.upomp_lthj_reg_now).setVisibility(View.GONE);
        }
        if (creditCardCount == 0) {
            findViewById(R.string.upomp_lthj_safe_ask_default).setVisibility(View.GONE);
        }
        // The first call creates and attaches the adapter; later calls only notify it.
        if (bankAdapter == null) {
            bankAdapter = new BankListAdapter(this, bankCards);
            bankListView.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResult(int what, String method, JSONObject data, Throwable error) {
        // Only a successful querySupportBank response is parsed here; every other result passes
        // straight to BasePage.
        if (what == 200 && error == null && "querySupportBank".equals(method)) {

            try {
                // Gson-style parsing of the banks array into CardBinInfo objects, using the
                // generic type from CardBinListType.
                List<CardBinInfo> infos = getJsonParser().fromJson(data.getJSONArray("banks").toString(), new CardBinListType(this).getType());

                String resultCode = data.getString("resultCode");

                // The list is replaced only for SUCCESS or EXECUTE_SUCCESS with at least one bank;
                // otherwise the page keeps what it had.
                if (("SUCCESS".equals(resultCode) || "EXECUTE_SUCCESS".equals(resultCode)) && infos != null && infos.size() > 0) {
                    bankCards = infos;
                    PayDataStore.put("supportedBankList", bankCards);
                    refreshBankList();
                }
            } catch (Exception e) {
                // A parse failure, such as a missing banks array or resultCode, is passed to
                // BasePage as the error.
                error = e;
            }
        }
        super.onResult(what, method, data, error);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
        bankListView = ((ListView)findViewById(R.string.upomp_lthj_username));
        bankListView.setDividerHeight(0);
        // A list stored by an earlier successful query skips the network request.
        bankCards = (List<CardBinInfo>) PayDataStore.get("supportedBankList");
        if (bankCards == null) {
            sendRequest(SdkClient.querySupportBank(null));
        } else {
            refreshBankList();
        }
    }

    @Override
    public final void onStop() {
        ResLoader.cleanUpManagedPic();
        // Flagged after releasing the managed bitmaps, since the rows that showed them must be
        // rebuilt on return.
        needRefresh = true;
        super.onStop();
    }

    @Override
    public final void onResume() {
        // Without a preceding onStop, resuming leaves the existing views untouched.
        if (needRefresh) {
            needRefresh = false;
            // Mirrors the two layout forms from ResLoader: an id is inflated into this page, a
            // View is added to fill it; initViews then binds the fresh views.
            removeAllViews();
            Object layout = loadLayout();
            if (layout != null) {
                if (layout instanceof Integer) {
                    LayoutInflater.from(activity).inflate(((Integer) layout).intValue(), this);
                } else if (layout instanceof View) {
                    addView((View) layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            initViews();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the shared close view is handled; other clicks do nothing.
        if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
            onStop();
        }
    }
}
