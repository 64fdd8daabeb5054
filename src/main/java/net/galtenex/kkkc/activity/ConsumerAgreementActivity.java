package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.galtenex.kkkc.R;

/**
 * Static screen with the user agreement, opened from login, registration and the forgotten
 * password screen; the back arrow only closes it.
 */
public class ConsumerAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_agreement);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
