/*
 * Hands out page fragments for the app's screens, building each one only on first request and
 * reusing it afterwards. Each group of screens has its own static array. Its getter maps an index
 * to one fixed Fragment subclass through a switch, fills the slot if it is null, then returns the
 * slot. Because the arrays are static, a returned instance is shared by every caller for as long
 * as the class stays loaded. Only a slot that is null again gets a new object. Four arrays are
 * public, so code elsewhere can read or clear their slots directly.
 */
package com.fenrotix.shuliaotx.utils;

import android.support.v4.app.Fragment;

import com.fenrotix.shuliaotx.fragment.ActionFragment;
import com.fenrotix.shuliaotx.fragment.ActivityPhotoFragment;
import com.fenrotix.shuliaotx.fragment.ActivitySummaryFragment;
import com.fenrotix.shuliaotx.fragment.ConsumptionIntegralFragment;
import com.fenrotix.shuliaotx.fragment.FindFragment;
import com.fenrotix.shuliaotx.fragment.FollowFragment;
import com.fenrotix.shuliaotx.fragment.GGFragment;
import com.fenrotix.shuliaotx.fragment.GetIntegralFragment;
import com.fenrotix.shuliaotx.fragment.LYFragment;
import com.fenrotix.shuliaotx.fragment.MeFragment;
import com.fenrotix.shuliaotx.fragment.NewLYFragment;
import com.fenrotix.shuliaotx.fragment.NewsFragment;
import com.fenrotix.shuliaotx.fragment.ParticipantFragment;
import com.fenrotix.shuliaotx.fragment.QuanQuanFragment;
import com.fenrotix.shuliaotx.fragment.SquareFragment;
import com.fenrotix.shuliaotx.fragment.follow.MyBlacklistFragment;
import com.fenrotix.shuliaotx.fragment.follow.MyFensFragment;
import com.fenrotix.shuliaotx.fragment.follow.MyFollowFragment;
import com.fenrotix.shuliaotx.fragment.homepager.OtherContactFragment;
import com.fenrotix.shuliaotx.fragment.homepager.OtherDataFragment;
import com.fenrotix.shuliaotx.fragment.homepager.OtherMateFragment;
import com.fenrotix.shuliaotx.fragment.homepager.OtherPhotoFragment;
import com.fenrotix.shuliaotx.fragment.homepager.OtherStatusesFragment;
import com.fenrotix.shuliaotx.fragment.interaction.MyActionFragment;
import com.fenrotix.shuliaotx.fragment.interaction.MyCollectionFragment;
import com.fenrotix.shuliaotx.fragment.interaction.MyTopicFragment;
import com.fenrotix.shuliaotx.fragment.organizer.FemaleGuestsFragment;
import com.fenrotix.shuliaotx.fragment.organizer.MaleGuestsFragment;
import com.fenrotix.shuliaotx.fragment.quanquan.AllFragment;
import com.fenrotix.shuliaotx.fragment.quanquan.FollowTopicFragment;
import com.fenrotix.shuliaotx.fragment.quanquan.ProvinceFragment;
import com.fenrotix.shuliaotx.fragment.rankinglist.MonthRankingFragment;
import com.fenrotix.shuliaotx.fragment.rankinglist.WeekRankingFragment;
import com.fenrotix.shuliaotx.fragment.rankinglist.YearRankingFragment;
import com.fenrotix.shuliaotx.fragment.task.FinishedTaskFragment;
import com.fenrotix.shuliaotx.fragment.task.UnFinishedTaskFragment;
import com.fenrotix.shuliaotx.fragment.territory.ActionFeelFragment;
import com.fenrotix.shuliaotx.fragment.territory.ActionSummaryFragment;
import com.fenrotix.shuliaotx.fragment.territory.AdministrationFragment;
import com.fenrotix.shuliaotx.fragment.territory.AllKindsFragment;
import com.fenrotix.shuliaotx.fragment.territory.EmotionalSkyFragment;
import com.fenrotix.shuliaotx.fragment.territory.EssenceTopicFragment;
import com.fenrotix.shuliaotx.fragment.territory.FateComeFragment;
import com.fenrotix.shuliaotx.fragment.territory.HotTopicFragment;
import com.fenrotix.shuliaotx.fragment.territory.NewTopicFragment;
import com.fenrotix.shuliaotx.fragment.territory.NoticeFragment;
import com.fenrotix.shuliaotx.fragment.territory.ShareHappinessFragment;
import com.fenrotix.shuliaotx.fragment.userinfo.TaFensFragment;
import com.fenrotix.shuliaotx.fragment.userinfo.TaFollowFragment;
import com.fenrotix.shuliaotx.fragment.userinfo.TaTraceFragment;
import com.fenrotix.shuliaotx.fragment.userinfo.TaVisitFragment;
import com.fenrotix.shuliaotx.fragment.visit.MyFootprintFragment;
import com.fenrotix.shuliaotx.fragment.visit.MyVisitFragment;

/**
 * <p>  MFragmentManager
 */
public class FragmentUtil {

    // 首页
    public static Fragment[] mMainFragments = new Fragment[5];
    // 广场
    public static Fragment[] mSquareFragments = new Fragment[2];
    // 行动
    private static Fragment[] mActionFragments = new Fragment[3];
    // 联谊行动
    private static Fragment[] mFellowshipActionFragments = new Fragment[3];
    // 疆域
    public static Fragment[] mTerritoryFragments = new Fragment[11];
    // 排行榜
    private static Fragment[] mRankingFragments = new Fragment[11];
    // 圈圈
    private static Fragment[] mQuanQuanFragments = new Fragment[3];
    // 积分详情
    private static Fragment[] mIntegralFragments = new Fragment[2];
    // 他人的个人主页
    public static Fragment[] mHomePagerFragments = new Fragment[5];
    // 我的去过-->我访问过的/浏览过我的
    private static Fragment[] mVisitFragments = new Fragment[2];
    // 我的互动
    private static Fragment[] mInteractionFragments = new Fragment[3];
    // 我的关注--->我的关注/我的粉丝/我的黑名单
    private static Fragment[] mFollowFragments = new Fragment[3];
    // 我的任务
    private static Fragment[] mTaskFragments = new Fragment[2];
    // 组织方--->男/女
    private static Fragment[] mOrganizerFragments = new Fragment[2];
    // 他人看到的我的个人信息
    private static Fragment[] mUserInfoFragments = new Fragment[4];


    /**
     * Index 0 to 4 selects SquareFragment, FindFragment, QuanQuanFragment, NewsFragment or
     * MeFragment. The first call for an index builds the fragment and stores it in mMainFragments.
     * Later calls skip construction and return that same object, so calling getMainFragment(2)
     * twice yields one QuanQuanFragment.
     */
    public static Fragment getMainFragment(int index) {
        switch (index) {
            case 0:
                // Checking the slot instead of constructing every time keeps one instance per
                // index. If another class has set this public slot back to null, this check builds
                // a replacement.
                if (mMainFragments[index] == null) {
                    mMainFragments[index] = new SquareFragment();
                }
                // The break leaves the switch so the shared return below hands back the slot,
                // whether it was just filled or already set.
                break;
            case 1:
                if (mMainFragments[index] == null) {
                    mMainFragments[index] = new FindFragment();
                }
                break;
            case 2:
                if (mMainFragments[index] == null) {
                    mMainFragments[index] = new QuanQuanFragment();
                }
                break;
            case 3:
                if (mMainFragments[index] == null) {
                    mMainFragments[index] = new NewsFragment();
                }
                break;
            case 4:
                if (mMainFragments[index] == null) {
                    mMainFragments[index] = new MeFragment();
                }
                break;
        }
        // The return reads the array even when no case matched, so an index of 5 or -1 throws
        // ArrayIndexOutOfBoundsException here instead of returning null.
        return mMainFragments[index];
    }

    /**
     * Same lazy pattern over two slots: 0 gives GGFragment and 1 gives NewLYFragment. Any other
     * index has no case and fails at the array read below, because the array has exactly two
     * entries.
     */
    public static Fragment getSquareFragment(int index) {
        switch (index) {
            case 0:
                if (mSquareFragments[index] == null) {
                    mSquareFragments[index] = new GGFragment();
                }
                break;
            case 1:
                if (mSquareFragments[index] == null) {
                    mSquareFragments[index] = new NewLYFragment();
                }
                break;
        }
        // For index 1 on a second call, the slot already holds the NewLYFragment built earlier,
        // and that object is returned.
        return mSquareFragments[index];
    }

    /**
     * Three cached slots in a private array, so these instances are reachable only through this
     * method. 0, 1 and 2 give ActionFragment, ParticipantFragment and FollowFragment. An index
     * outside 0 to 2 throws at the return.
     */
    public static Fragment getActionFragment(int index) {
        switch (index) {
            case 0:
                if (mActionFragments[index] == null) {
                    mActionFragments[index] = new ActionFragment();
                }
                break;
            case 1:
                if (mActionFragments[index] == null) {
                    mActionFragments[index] = new ParticipantFragment();
                }
                break;
            case 2:
                if (mActionFragments[index] == null) {
                    mActionFragments[index] = new FollowFragment();
                }
                break;
        }
        return mActionFragments[index];
    }

    /**
     * Uses a cache separate from getActionFragment, so its index 0 (LYFragment) is a different
     * object from that method's index 0, even though both arrays have three slots.
     */
    public static Fragment getFellowshipActionFragment(int index) {
        switch (index) {
            case 0:
                if (mFellowshipActionFragments[index] == null) {
                    mFellowshipActionFragments[index] = new LYFragment();
                }
                break;
            case 1:
                if (mFellowshipActionFragments[index] == null) {
                    mFellowshipActionFragments[index] = new ActivitySummaryFragment();
                }
                break;
            case 2:
                if (mFellowshipActionFragments[index] == null) {
                    mFellowshipActionFragments[index] = new ActivityPhotoFragment();
                }
                break;
        }
        // Returns the cached object, so index 2 yields the ActivityPhotoFragment built on the
        // first request every time.
        return mFellowshipActionFragments[index];
    }

    /**
     * Eleven slots, each with its own case, so every index from 0 to 10 yields a fragment. For
     * example, 10 builds NoticeFragment once and then keeps returning it, while 11 throws at the
     * return.
     */
    public static Fragment getTerritoryFragment(int index) {
        switch (index) {
            case 0:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new NewTopicFragment();
                }
                break;
            case 1:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new HotTopicFragment();
                }
                break;
            case 2:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new EssenceTopicFragment();
                }
                break;
            case 3:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new ActionFeelFragment();
                }
                break;
            case 4:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new ActionSummaryFragment();
                }
                break;
            case 5:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new EmotionalSkyFragment();
                }
                break;
            case 6:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new FateComeFragment();
                }
                break;
            case 7:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new AllKindsFragment();
                }
                break;
            case 8:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new ShareHappinessFragment();
                }
                break;
            case 9:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new AdministrationFragment();
                }
                break;
            case 10:
                if (mTerritoryFragments[index] == null) {
                    mTerritoryFragments[index] = new NoticeFragment();
                }
                break;
        }
        // mTerritoryFragments is public, so a slot filled here may also be read or replaced by
        // other classes between calls.
        return mTerritoryFragments[index];
    }

    /**
     * Only indices 0 to 2 have cases, but the array has eleven slots. Calls with 3 through 10
     * match no case, leave their slot untouched and return null, while 11 or more throws.
     */
    public static Fragment getRankingFragment(int index) {
        switch (index) {
            case 0:
                if (mRankingFragments[index] == null) {
                    mRankingFragments[index] = new WeekRankingFragment();
                }
                break;
            case 1:
                if (mRankingFragments[index] == null) {
                    mRankingFragments[index] = new MonthRankingFragment();
                }
                break;
            case 2:
                if (mRankingFragments[index] == null) {
                    mRankingFragments[index] = new YearRankingFragment();
                }
                break;
        }
        // For an unmatched index inside the array, such as 3, this returns the untouched null
        // slot.
        return mRankingFragments[index];
    }

    /**
     * 0 gives ProvinceFragment, 1 FollowTopicFragment and 2 AllFragment. Each is created on first
     * request, and the cached object is returned afterwards.
     */
    public static Fragment getQuanQuanFragment(int index) {
        switch (index) {
            case 0:
                if (mQuanQuanFragments[index] == null) {
                    mQuanQuanFragments[index] = new ProvinceFragment();
                }
                break;
            case 1:
                if (mQuanQuanFragments[index] == null) {
                    mQuanQuanFragments[index] = new FollowTopicFragment();
                }
                break;
            case 2:
                if (mQuanQuanFragments[index] == null) {
                    mQuanQuanFragments[index] = new AllFragment();
                }
                break;
        }
        return mQuanQuanFragments[index];
    }

    /**
     * Two slots: 0 builds GetIntegralFragment and 1 builds ConsumptionIntegralFragment, each only
     * once.
     */
    public static Fragment getIntegralFragment(int index) {
        switch (index) {
            case 0:
                if (mIntegralFragments[index] == null) {
                    mIntegralFragments[index] = new GetIntegralFragment();
                }
                break;
            case 1:
                if (mIntegralFragments[index] == null) {
                    mIntegralFragments[index] = new ConsumptionIntegralFragment();
                }
                break;
        }
        return mIntegralFragments[index];
    }

    /**
     * Five cached slots in a public array. Because the cache is static, each later call returns
     * the instance built on the first call, whatever page the caller is about to show, and any
     * state held in that fragment carries over.
     */
    public static Fragment getHomePagerFragment(int index) {
        switch (index) {
            case 0:
                if (mHomePagerFragments[index] == null) {
                    mHomePagerFragments[index] = new OtherDataFragment();
                }
                break;
            case 1:
                if (mHomePagerFragments[index] == null) {
                    mHomePagerFragments[index] = new OtherStatusesFragment();
                }
                break;
            case 2:
                if (mHomePagerFragments[index] == null) {
                    mHomePagerFragments[index] = new OtherPhotoFragment();
                }
                break;
            case 3:
                if (mHomePagerFragments[index] == null) {
                    mHomePagerFragments[index] = new OtherMateFragment();
                }
                break;
            case 4:
                if (mHomePagerFragments[index] == null) {
                    mHomePagerFragments[index] = new OtherContactFragment();
                }
                break;
        }
        // An index of 5 or more exceeds the five slots and throws here.
        return mHomePagerFragments[index];
    }

    /**
     * 0 builds MyVisitFragment and 1 builds MyFootprintFragment. Indices beyond 1 throw at the
     * return.
     */
    public static Fragment getVisitFragment(int index) {
        switch (index) {
            case 0:
                if (mVisitFragments[index] == null) {
                    mVisitFragments[index] = new MyVisitFragment();
                }
                break;
            case 1:
                if (mVisitFragments[index] == null) {
                    mVisitFragments[index] = new MyFootprintFragment();
                }
                break;
        }
        return mVisitFragments[index];
    }

    /**
     * Three slots: MyTopicFragment, MyActionFragment and MyCollectionFragment, created on first
     * use and then reused.
     */
    public static Fragment getInteractionFragment(int index) {
        switch (index) {
            case 0:
                if (mInteractionFragments[index] == null) {
                    mInteractionFragments[index] = new MyTopicFragment();
                }
                break;
            case 1:
                if (mInteractionFragments[index] == null) {
                    mInteractionFragments[index] = new MyActionFragment();
                }
                break;
            case 2:
                if (mInteractionFragments[index] == null) {
                    mInteractionFragments[index] = new MyCollectionFragment();
                }
                break;
        }
        return mInteractionFragments[index];
    }

    /**
     * Index 0 is MyFensFragment, 1 is MyFollowFragment and 2 is MyBlacklistFragment. Callers that
     * pair these indices with tab titles depend on this order.
     */
    public static Fragment getFollowFragment(int index) {
        switch (index) {
            case 0:
                if (mFollowFragments[index] == null) {
                    mFollowFragments[index] = new MyFensFragment();
                }
                break;
            case 1:
                if (mFollowFragments[index] == null) {
                    mFollowFragments[index] = new MyFollowFragment();
                }
                break;
            case 2:
                if (mFollowFragments[index] == null) {
                    mFollowFragments[index] = new MyBlacklistFragment();
                }
                break;
        }
        // For index 2, the first call stores a new MyBlacklistFragment, and every later call
        // returns it unchanged.
        return mFollowFragments[index];
    }

    /**
     * 0 builds FinishedTaskFragment and 1 builds UnFinishedTaskFragment, each cached after the
     * first call.
     */
    public static Fragment getTaskFragment(int index) {
        switch (index) {
            case 0:
                if (mTaskFragments[index] == null) {
                    mTaskFragments[index] = new FinishedTaskFragment();
                }
                break;
            case 1:
                if (mTaskFragments[index] == null) {
                    mTaskFragments[index] = new UnFinishedTaskFragment();
                }
                break;
        }
        return mTaskFragments[index];
    }

    /**
     * 0 builds MaleGuestsFragment and 1 builds FemaleGuestsFragment, each cached for later calls.
     */
    public static Fragment getOrganizerFragment(int index) {
        switch (index) {
            case 0:
                if (mOrganizerFragments[index] == null) {
                    mOrganizerFragments[index] = new MaleGuestsFragment();
                }
                break;
            case 1:
                if (mOrganizerFragments[index] == null) {
                    mOrganizerFragments[index] = new FemaleGuestsFragment();
                }
                break;
        }
        return mOrganizerFragments[index];
    }

    /**
     * Four slots: 0 to 3 give TaFollowFragment, TaFensFragment, TaVisitFragment and
     * TaTraceFragment. Any index from 4 up throws at the return because the array has length four.
     */
    public static Fragment getUserInfoFragment(int index) {
        switch (index) {
            case 0:
                if (mUserInfoFragments[index] == null) {
                    mUserInfoFragments[index] = new TaFollowFragment();
                }
                break;
            case 1:
                if (mUserInfoFragments[index] == null) {
                    mUserInfoFragments[index] = new TaFensFragment();
                }
                break;
            case 2:
                if (mUserInfoFragments[index] == null) {
                    mUserInfoFragments[index] = new TaVisitFragment();
                }
                break;
            case 3:
                if (mUserInfoFragments[index] == null) {
                    mUserInfoFragments[index] = new TaTraceFragment();
                }
                break;
        }
        return mUserInfoFragments[index];
    }
}
