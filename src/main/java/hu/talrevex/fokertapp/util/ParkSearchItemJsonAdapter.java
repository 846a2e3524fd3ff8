/*
 * Moshi adapter for a tree of ParkSearchItem nodes. fromJson reads the five keys and recurses into
 * childrenList for each child. Only after the object ends does it build the item and link every
 * child's parent to it. toJson writes the same keys and recurses over the children, and both
 * directions delegate parkCategory to the ParkCategory adapter the caller supplies. The parent
 * link is never written, so reading rebuilds it from the nesting.
 */
package hu.talrevex.fokertapp.util;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import park.ParkSearchItem;

import com.squareup.moshi.JsonAdapter;

import hu.talrevex.fokertapp.domain.ParkCategory;

import java.io.IOException;
import java.util.ArrayList;

public class ParkSearchItemJsonAdapter {
    /**
     * The key order fixes the case numbers in fromJson: 0 for text through 4 for mSelected.
     */
    public static final JsonReader.Options options = JsonReader.Options.of("text", "parkCategory", "childrenList",
        "isExpanded", "mSelected");

    @FromJson
    public ParkSearchItem fromJson(JsonReader reader,
        JsonAdapter<ParkCategory> parkCategoryAdapter) throws IOException {

        String text = null;
        ParkCategory parkCategory = null;
        // Children are collected before the item exists; a missing childrenList or an empty array
        // leaves the item with no children, a missing text stays null, and missing flags read as
        // false.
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
                    parkCategory = parkCategoryAdapter.fromJson(reader);
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each nested level adds one call to the stack, and toJson recurses the
                        // same way.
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
        for (ParkSearchItem child: children) {
            // Parents are set here because the JSON carries none; each child is linked to the item
            // whose childrenList contained it.
            item.children.add(child);
            child.parent = item;
        }
        item.expanded = isExpanded;
        item.selected = mSelected;
        return item;
    }

    @ToJson
    public void toJson(JsonWriter writer,
        ParkSearchItem item,
        JsonAdapter<ParkCategory> parkCategoryAdapter) throws IOException {

        writer.beginObject();
        writer.name("text");
        writer.value(item.text);
        writer.name("parkCategory");
        parkCategoryAdapter.toJson(writer, item.parkCategory);
        writer.name("childrenList");
        writer.beginArray();
        for (ParkSearchItem child: item.children) {
            toJson(writer, child, parkCategoryAdapter);
        }
        writer.endArray();
        writer.name("isExpanded");
        writer.value(item.expanded);
        writer.name("mSelected");
        writer.value(item.selected);
        writer.endObject();
    }
}
