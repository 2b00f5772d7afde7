/*
 * Hosts two fragments in one container and toggles their visibility from two bottom buttons. On a
 * fresh start both are added in a single transaction, with the practice page hidden. After
 * recreation the framework has already restored them, so they are looked up by tag instead.
 * switchTo commits only when the target page is currently hidden, so tapping the active tab does
 * nothing.
 */
package com.valrira.primaryscience.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.fragment.PackageTypeHostFragment;
import com.valrira.primaryscience.fragment.PracticeFragment;

/**
 * The launcher: the course-package page and the practice page in one container, switched by the
 * two bottom buttons (the other page is hidden, not removed).
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Re-fetched by tag after recreation, so the tags "package" and "practice" must match the ones
     * used when adding.
     */
    private Fragment packageFragment;
    private Fragment practiceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        // Adding again on recreation would stack a second copy of each fragment in main_container,
        // on top of the restored ones.
        if (savedInstanceState == null) {
            packageFragment = new PackageTypeHostFragment();
            practiceFragment = new PracticeFragment();
            fm.beginTransaction()
                    .add(R.id.main_container, packageFragment, "package")
                    .add(R.id.main_container, practiceFragment, "practice")
                    .hide(practiceFragment)
                    .commit();
        } else {
            packageFragment = fm.findFragmentByTag("package");
            practiceFragment = fm.findFragmentByTag("practice");
        }
        findViewById(R.id.btn_tab_package).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTo(packageFragment, practiceFragment);
            }
        });
        findViewById(R.id.btn_tab_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTo(practiceFragment, packageFragment);
            }
        });
    }

    private void switchTo(Fragment show, Fragment hide) {
        if (show.isHidden()) {
            // Hide and show go in one transaction, so there is never a frame with both pages
            // visible or both hidden.
            getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        }
    }
}
