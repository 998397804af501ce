package wa.com.levelupstreaming.utils;

import java.util.Comparator;

import wa.com.levelupstreaming.Pojos.LoginModel.Timer;

/**
 * Orders the timer list alphabetically by timer name, ignoring case.
 */
public class TimerComparator implements Comparator<Timer> {
    @Override
    public int compare(Timer o1, Timer o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}
