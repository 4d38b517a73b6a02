/*
 * Shows three tabbed lists inside one container and switches between ChildFrg instances when a
 * radio button in rgLife is checked. Each tab's fragment is created on its first selection with
 * type "1", "2" or "3" and a matching tag. After that it is hidden and shown rather than replaced,
 * so its loaded list stays in place across tab switches. The three fields cache those fragments,
 * and reloadAll asks each created one to refetch its first page.
 */
package com.pelmetor.yueru.life;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.life.frg.ChildFrg;

/**
 * 创建描述：约生活fragment
 */
public class LifeFrg extends BaseFrg {
    @BindView(R.id.rg_life)
    RadioGroup rgLife;
    /**
     * Each stays null until its tab is first selected or is found again by tag in the child
     * fragment manager.
     */
    ChildFrg lifeFrg, askFrg, storyFrg;
    FragmentManager fragmentManager;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_life,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        rgLife.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                fragmentManager = getChildFragmentManager();
                // After the host is recreated, the child fragment manager may already hold these
                // tabs; looking them up by tag before creating one avoids adding a second copy
                // under the same tag.
                if (lifeFrg == null) {
                    lifeFrg = (ChildFrg) fragmentManager.findFragmentByTag("life_tab_1");
                }
                if (askFrg == null) {
                    askFrg = (ChildFrg) fragmentManager.findFragmentByTag("life_tab_2");
                }
                if (storyFrg == null) {
                    storyFrg = (ChildFrg) fragmentManager.findFragmentByTag("life_tab_3");
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hiding every known tab first means only the one chosen below ends up visible.
                hideAllFragments(transaction);
                switch (id) {
                    case R.id.rb_life:
                        if (lifeFrg == null) {
                            lifeFrg = ChildFrg.newInstance("1");
                            transaction.add(R.id.fl_life, lifeFrg, "life_tab_1");
                        } else {
                            transaction.show(lifeFrg);
                        }
                        break;
                    case R.id.rb_ask:
                        if (askFrg == null) {
                            askFrg = ChildFrg.newInstance("2");
                            transaction.add(R.id.fl_life, askFrg, "life_tab_2");
                        } else {
                            transaction.show(askFrg);
                        }
                        break;
                    case R.id.rb_story:
                        if (storyFrg == null) {
                            storyFrg = ChildFrg.newInstance("3");
                            transaction.add(R.id.fl_life, storyFrg, "life_tab_3");
                        } else {
                            transaction.show(storyFrg);
                        }
                        break;
                    default:
                        break;
                }
                // Commits even if the state has already been saved, at the cost of losing this
                // change if the host is later restored.
                transaction.commitAllowingStateLoss();
            }
        });
        // Checking after the listener is set fires it once, so the first tab is created and shown
        // on start.
        rgLife.check(R.id.rb_life);
    }

    /*隐藏所有fragment*/
    private void hideAllFragments(FragmentTransaction transaction) {
        if (lifeFrg != null) {
            transaction.hide(lifeFrg);
        }
        if (askFrg != null) {
            transaction.hide(askFrg);
        }
        if (storyFrg != null) {
            transaction.hide(storyFrg);
        }
    }

    /**
     * Only tabs that were already created are reloaded, and each goes back to its page 1.
     */
    public void reloadAll() {
        if (lifeFrg != null) {
            lifeFrg.reload();
        }
        if (askFrg != null) {
            askFrg.reload();
        }
        if (storyFrg != null) {
            storyFrg.reload();
        }
    }
}
