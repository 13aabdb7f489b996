package com.teldatia.navbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.teldatia.R;
import com.teldatia.databinding.NavBarBinding;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;
import com.teldatia.more.MoreMenuActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The bottom navigation: Home (More on the home screen itself), the large log button and
 * Messages. The log button opens the log menu above the bar: log type, then the day, then
 * (for "Other") the date, and starts that log's entry screen.
 */
public class NavBar extends LinearLayout implements LogTypeMenu.Listener, LogDayMenu.Listener, LogDateMenu.Listener {

    public interface NavBarListener {
        void onLogMenuVisibilityChanged(boolean shown);
    }

    private final NavBarBinding binding;
    private NavBarListener mListener;
    // The type whose day is being chosen.
    private LogTypeMenu.LogType mLogType;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = NavBarBinding.inflate(LayoutInflater.from(context), this);
        binding.logTypeMenu.setListener(this);
        binding.logDayMenu.setListener(this);
        binding.logDateMenu.setListener(this);
        binding.logMenuContainer.setVisibility(View.GONE);

        if (onHome()) {
            binding.actionNavBarItem.setup(android.R.drawable.ic_menu_more, R.string.title_more);
        } else {
            binding.actionNavBarItem.setup(R.drawable.icon, R.string.home);
        }
        binding.actionNavBarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHome()) {
                    getContext().startActivity(new Intent(getContext(), MoreMenuActivity.class));
                } else {
                    getContext().startActivity(homeIntent());
                }
            }
        });

        binding.largeNavBarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onHome()) {
                    // Home opens the menu when it resumes.
                    getContext().startActivity(homeIntent().putExtra("openNavMenu", true));
                } else if (binding.logMenuContainer.getVisibility() == View.VISIBLE) {
                    hideLogMenu();
                } else {
                    showLogMenu();
                }
            }
        });

        binding.messageNavBarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(getContext() instanceof TeamMessages)) {
                    getContext().startActivity(new Intent(getContext(), TeamMessages.class));
                }
            }
        });
    }

    public void setNavBarListener(NavBarListener listener) {
        mListener = listener;
    }

    /**
     * Refreshes the badges: unread messages, and "!" on More while the account is not set up
     * and verified.
     */
    public void reload() {
        binding.messageNavBarItem.reload();
        if (onHome()) {
            Application app = (Application) getContext().getApplicationContext();
            binding.actionNavBarItem.setBadge(app.accountStatus() == 2 ? null : "!");
        }
    }

    public void showLogMenu() {
        binding.logTypeMenu.reload();
        showStep(binding.logTypeMenu);
        if (binding.logMenuContainer.getVisibility() != View.VISIBLE) {
            binding.logMenuContainer.setVisibility(View.VISIBLE);
            if (mListener != null) {
                mListener.onLogMenuVisibilityChanged(true);
            }
        }
    }

    /**
     * Does nothing when the menu is already hidden.
     */
    public void hideLogMenu() {
        if (binding.logMenuContainer.getVisibility() == View.VISIBLE) {
            binding.logMenuContainer.setVisibility(View.GONE);
            if (mListener != null) {
                mListener.onLogMenuVisibilityChanged(false);
            }
        }
    }

    /**
     * True when the menu is shown and the touch (in window coordinates) is outside the nav bar
     * and its menu. False while it is hidden, so RPHome lets taps through to its own views.
     */
    public boolean isEventOutsideMenu(MotionEvent ev) {
        if (binding.logMenuContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        return !rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public void onLogTypeSelected(LogTypeMenu.LogType type) {
        if (type.asksDay) {
            mLogType = type;
            showStep(binding.logDayMenu);
        } else {
            startLogEntry(type, null);
        }
    }

    @Override
    public void onDaysAgoSelected(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        startLogEntry(mLogType, calendar.getTime());
    }

    @Override
    public void onOtherSelected() {
        binding.logDateMenu.reset();
        showStep(binding.logDateMenu);
    }

    @Override
    public void onDateSelected(Date date) {
        startLogEntry(mLogType, date);
    }

    private void showStep(View step) {
        binding.logTypeMenu.setVisibility(step == binding.logTypeMenu ? View.VISIBLE : View.GONE);
        binding.logDayMenu.setVisibility(step == binding.logDayMenu ? View.VISIBLE : View.GONE);
        binding.logDateMenu.setVisibility(step == binding.logDateMenu ? View.VISIBLE : View.GONE);
    }

    /**
     * A null date lets the entry screen use the current time.
     */
    private void startLogEntry(LogTypeMenu.LogType type, Date entryDate) {
        hideLogMenu();
        Intent intent = new Intent(getContext(), type.entryClass);
        if (entryDate != null) {
            intent.putExtra("entryDate", entryDate);
        }
        if (type.flagExtra != null) {
            intent.putExtra(type.flagExtra, true);
        }
        getContext().startActivity(intent);
    }

    private boolean onHome() {
        Class<?> home = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
        return home.isInstance(getContext());
    }

    /**
     * Brings the existing home screen back to the front instead of starting another.
     */
    private Intent homeIntent() {
        Intent intent = new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
