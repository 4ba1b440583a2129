/*
 * Keeps the List<GroupItem> type for Gson despite Java's generic type erasure.
 */
package com.quadetix.app.ui.edit;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class GroupItemListTypeToken extends TypeToken<List<GroupItem>> {
}
