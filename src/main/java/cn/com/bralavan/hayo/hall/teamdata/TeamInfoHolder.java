/*
 * Holds the current team ID and a LiveData for its info in one process-wide instance, created on
 * first getInstance through the holder-class idiom. init must run before the fields are used;
 * clear sets both back to null.
 */
package cn.com.bralavan.hayo.hall.teamdata;

import android.arch.lifecycle.MutableLiveData;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;

public class TeamInfoHolder {

    private String teamId;
    private MutableLiveData<HTeamInfo> teamInfoLiveData;

    public static TeamInfoHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clear() {
        this.teamId = null;
        this.teamInfoLiveData = null;
    }

    public void init(String teamId) {
        this.teamId = teamId;
        // Each init creates a new LiveData, so observers of the previous instance get no further
        // values.
        this.teamInfoLiveData = new MutableLiveData<>();
    }


    private static final class SingletonHolder {
        public static final TeamInfoHolder INSTANCE = new TeamInfoHolder();
    }


}
