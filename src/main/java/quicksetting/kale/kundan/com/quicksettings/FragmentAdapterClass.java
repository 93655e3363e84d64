package quicksetting.kale.kundan.com.quicksettings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Only positions 0 and 1 produce a page; getCount returns TabCount, so any position past 1 gets
 * null from getItem.
 */
public class FragmentAdapterClass extends FragmentStatePagerAdapter {
// Build a Constructor and assign the passed Values to appropriate values in the class
int TabCount;

public FragmentAdapterClass(FragmentManager fm,int CountTabs) {
        super(fm);
        this.TabCount=CountTabs;

        }

    @Override
    public Fragment getItem(int position) {
    //Return the current tab based on the position passed from swipe
    switch (position) {
    case 0:
        return new MainActivity();
    case 1:
        return new Setting();
    }
    return null;
    }

    @Override
    public int getCount() {
        return TabCount;
    }
}
