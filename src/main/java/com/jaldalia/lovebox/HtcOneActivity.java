/*
 * Promotional screen that inflates activity_htc_one, binds clicks through ButterKnife and routes
 * all five clickable views into one onClick by view id: skip closes the screen, while the
 * pre-order button and three other views open web pages with ACTION_VIEW.
 */
package com.jaldalia.lovebox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HtcOneActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htc_one);
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with inject in onCreate.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tvSkip, R.id.tvPreOrderLove, R.id.ivHtcLogo, R.id.tvDeleteSongServices, R.id.btnPreOrderHtcOne})
    public void onClick(View v) {
        // An id with no case does nothing.
        switch (v.getId()) {
            case R.id.btnPreOrderHtcOne:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.vodafone.co.uk/shop/contracts-and-deals/htc-one-m9/sku86150?cid=ppc-mec-auto/mou/vtq/c9/lznty/lcc"));
                startActivity(i);
                break;
            case R.id.tvSkip:
                // Ends the screen without opening anything.
                finish();
                break;
            case R.id.tvPreOrderLove:
            // These three views fall through to one shared target page.
            case R.id.ivHtcLogo:
            case R.id.tvDeleteSongServices:
                Intent iUrl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.htc.com/uk/smartphones/htc-one-m9/?PS=1&k_clickid=EMEA%7CHTC%7CUK%7C377341ce-64bd-4e18-bbb3-97842776bf0e&cid=sem179p452723&gclid=Cj0KEQjwhuqrBRCFuPz4ipOx5JIBEiQAZJ7F-kLF7FpgmV3aia6vvaE9YlDO5GzBinxN6GPQN4ZjVtoaAllJ8P8HAQ"));
                startActivity(iUrl);
                break;

        }
    }
}
