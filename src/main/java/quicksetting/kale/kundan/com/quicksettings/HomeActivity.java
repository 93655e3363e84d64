/*
 * Launcher activity that inflates activity_home and gives its ViewPager a FragmentAdapterClass
 * built on the support fragment manager with a count of 2, which the tests use as two pages.
 */
package quicksetting.kale.kundan.com.quicksettings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The launcher activity: a ViewPager showing the two pages of FragmentAdapterClass.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager pager = findViewById(R.id.pager);
        // The support fragment manager is used, not the framework one, because the adapter works
        // with the support FragmentActivity.
        pager.setAdapter(new FragmentAdapterClass(getSupportFragmentManager(), 2));
    }
}
