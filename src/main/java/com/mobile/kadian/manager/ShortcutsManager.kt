/*
 * Publishes and maintains launcher shortcuts, with every method doing nothing below API 25.
 * setupShortcuts replaces the whole dynamic set with two fixed shortcuts, each launching a
 * two-activity back stack with HomeUI underneath. The other methods add, update or remove
 * shortcuts by id string through ShortcutManagerCompat. Call order matters: setupShortcuts
 * discards anything addShortcut published earlier, and updateShortcut only changes an id that is
 * already published.
 */
package com.mobile.kadian.manager

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.mobile.kadian.R
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.HomeUI
import com.mobile.kadian.ui.activity.MemberActivity

import java.util.ArrayList

object ShortcutsManager {
    fun setupShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager: ShortcutManager
            shortcutManager = context.getSystemService(ShortcutManager::class.java)
            val list: MutableList<ShortcutInfo> = ArrayList()
            // Both shortcuts list this intent first in setIntents. The launcher therefore starts
            // HomeUI beneath the target activity, and Back from the target returns to HomeUI.
            val addTaskIntent = Intent("android.intent.action.MAIN", Uri.EMPTY,
                    context, HomeUI::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val taskAIntent = Intent(context, MemberActivity::class.java)
            // Shortcut intents must have an action set, or building the ShortcutInfo throws
            // IllegalArgumentException.
            taskAIntent.action = Intent.ACTION_VIEW
            // Shortcut intent extras must be PersistableBundle-compatible types, so only
            // primitives and strings such as these booleans can be used.
            taskAIntent.putExtra("isPublishWeibo", true)
            taskAIntent.putExtra("from_shortcuts",true)
            // The id "vipcenter" is the handle used by updateShortcut and removeShortcut. Rank 0
            // sorts it before the rank-1 "banner" shortcut.
            val taskAShortcut = ShortcutInfo.Builder(context, "vipcenter")
                    .setShortLabel("发微博")
                    .setLongLabel("发微博")
                    .setIcon(Icon.createWithResource(context, R.mipmap.img_vip_icon))
                    .setIntents(arrayOf(addTaskIntent, taskAIntent))
                    .setRank(0)
                    .build()
            list.add(taskAShortcut)

            val taskCIntent = Intent(context, BannerListActivity::class.java)
            taskCIntent.action = Intent.ACTION_VIEW
            taskCIntent.putExtra("isPublishWeibo", false)
            taskCIntent.putExtra("from_shortcuts",true)
            val taskCShortcut = ShortcutInfo.Builder(context, "banner")
                    .setShortLabel("专题")
                    .setLongLabel("专题")
                    .setIcon(Icon.createWithResource(context, R.mipmap.img_vip_icon))
                    .setIntents(arrayOf(addTaskIntent, taskCIntent))
                    .setRank(1)
                    .build()

            list.add(taskCShortcut)
            // Assigning the list replaces every existing dynamic shortcut, including any added
            // earlier by addShortcut.
            shortcutManager.dynamicShortcuts = list
        }
    }

    fun addShortcut(context: Context, shorId: String, shortName: String, longName: String, shortIcon: Int) {
        if (Build.VERSION.SDK_INT >= 25) {
            // Whatever the id, the shortcut opens HomeUI with ShortCutFlag "benifits", so all
            // shortcuts added this way land on the same screen with the same extra.
            val mShortcutInfo = ShortcutInfoCompat.Builder(context, shorId)
                    .setShortLabel(shortName)
                    .setLongLabel(longName)
                    .setIcon(IconCompat.createWithResource(context, shortIcon))
                    .setIntent(Intent(Intent.ACTION_VIEW, null,
                            context, HomeUI::class.java)
                            .putExtra("ShortCutFlag", "benifits"))
                    .build()
            // Adding an id that is already published updates that shortcut instead of creating a
            // second one.
            ShortcutManagerCompat.addDynamicShortcuts(context,
                    mutableListOf(mShortcutInfo))
        }
    }

    fun updateShortcut(context: Context, shorId: String, shortName: String, shortIcon: Int) {
        if (Build.VERSION.SDK_INT >= 25) {
            // No long label is set, and the intent uses ACTION_MAIN without the ShortCutFlag
            // extra, so an updated shortcut opens HomeUI without that flag.
            val mShortcutInfo = ShortcutInfoCompat.Builder(context, shorId)
                    .setShortLabel(shortName)
                    .setIcon(IconCompat.createWithResource(context, shortIcon))
                    .setIntent(Intent(Intent.ACTION_MAIN, null,
                            context, HomeUI::class.java))
                    .build()
            // Ids that are not currently published are ignored, so calling this before the
            // shortcut exists has no visible effect.
            ShortcutManagerCompat.updateShortcuts(context,
                    mutableListOf(mShortcutInfo))
        }
    }

    fun removeShortcut(context: Context, shorId: String) {
        if (Build.VERSION.SDK_INT >= 25) {
            // This removes only the dynamic entry. A copy the user pinned to the launcher stays.
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(shorId))
        }
    }

    fun removeAllShortcut(context: Context) {
        if (Build.VERSION.SDK_INT >= 25) {
            // This clears every dynamic shortcut, including both from setupShortcuts.
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        }
    }
}
