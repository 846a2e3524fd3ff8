package hu.talrevex.fokertapp.util;

import json.JsonInput;
import json.JsonOutput;
import json.ReadsJson;
import json.Utf8JsonOutput;
import json.WritesJson;

import common.ParkSearchItem;

import com.google.android.gms.internal.measurement.Q1_2;
import com.squareup.moshi.JsonAdapter;

import hu.talrevex.fokertapp.domain.ParkCategory;

import java.util.ArrayList;

/**
 * Reads and writes a ParkSearchItem tree, with children nested recursively under "childrenList".
 */
public class ParkSearchItemJsonAdapter {
    /**
     * The name order sets the case numbers 0–4 in fromJson; both must change together.
     */
    public static final Q1_2 options = Q1_2.t("text", "parkCategory", "childrenList",
        "isExpanded", "mSelected");

    @ReadsJson
    public ParkSearchItem fromJson(JsonInput reader,
        JsonAdapter<ParkCategory> parkCategoryAdapter) {

        String text = null;
        ParkCategory parkCategory = null;
        // A missing or empty "childrenList" yields an item with no children. A missing "text"
        // leaves it null.
        ArrayList<ParkSearchItem> children = new ArrayList<>();
        boolean isExpanded = false;
        boolean mSelected = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    parkCategory = parkCategoryAdapter.a(reader);
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each child is parsed by the same method, so nesting depth is limited
                        // only by the call stack.
                        children.add(fromJson(reader,
                            parkCategoryAdapter));
                    }
                    reader.endArray();
                    break;
                case 3:
                    isExpanded = reader.nextBoolean();
                    break;
                case 4:
                    mSelected = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        ParkSearchItem item = new ParkSearchItem(text);
        item.parkCategory = parkCategory;
        // Parent links are not in the JSON; they are rebuilt here from the nesting. toJson writes
        // no parent field, which avoids a cycle.
        for (ParkSearchItem child: children) {
            item.children.add(child);
            child.parent = item;
        }
        item.expanded = isExpanded;
        item.selected = mSelected;
        return item;
    }

    @WritesJson
    public void toJson(JsonOutput writer,
        ParkSearchItem item,
        JsonAdapter<ParkCategory> parkCategoryAdapter) {

        writer.beginObject();
        writer.name("text");
        writer.writeString(item.text);
        writer.name("parkCategory");
        parkCategoryAdapter.c(writer, item.parkCategory);
        writer.name("childrenList");
        writer.beginArray();
        for (ParkSearchItem child: item.children) {
            toJson(writer, child, parkCategoryAdapter);
        }
        ((Utf8JsonOutput) writer).closeScope(1, 2, ']');
        writer.name("isExpanded");
        writer.writeBoolean(item.expanded);
        writer.name("mSelected");
        writer.writeBoolean(item.selected);
        writer.endObject();
    }
}
