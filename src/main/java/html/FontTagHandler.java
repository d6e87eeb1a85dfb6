/*
 * Turns a custom HTML tag, matched by the name given to the constructor and ignoring case, into
 * color and text-size spans while Html.fromHtml builds its output. On an opening tag, handleTag
 * clears the attribute map, copies the element's attributes into it by reflection and records the
 * current output length as the start. On the closing tag it reads the attributes again and spans
 * everything appended since that start. The start index and the map live in fields between the two
 * calls, so each instance follows one open tag at a time.
 */
package html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class FontTagHandler implements Html.TagHandler {

    private String tagName;

    /**
     * Attributes are cleared at each opening tag, so a tag only uses the attributes it declares.
     */
    final HashMap attributes = new HashMap();

    private int startIndex = 0;
    private int endIndex = 0;

    public FontTagHandler(String tag) {
        this.tagName = tag;
    }

    /**
     * Walks the parser's private fields by reflection: theNewElement, then theAtts, then its data
     * and length. data holds five strings per attribute, with the name in slot 1 and the value in
     * slot 4, so attribute 2 reads data[11] and data[14]. Any reflection failure is swallowed and
     * the map keeps what it already had.
     */
    private void readAttributes(final XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                // 解析到属性赋值
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {

        }
    }

    public void applySpans(String tag, Editable output,
                           XMLReader xmlReader) {
        endIndex = output.length();

        String color = (String) attributes.get("color");

        // 字体大小
        String size = (String) attributes.get("size");
        if (size != null) {
            // A size such as "18px" becomes "18" and is applied as an absolute size in pixels; a
            // value that is not an integer at that point makes parseInt throw.
            size = size.split("px")[0];
        }

        if (!TextUtils.isEmpty(color)) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(size)) {
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void markStart(String tag, Editable output,
                          XMLReader xmlReader) {
        startIndex = output.length();
    }

    /**
     * 当isStart为true时，为开始标签，反之为结束标签
     */
    @Override
    public void handleTag(boolean isStart, String tag, Editable output,
                          XMLReader xmlReader) {
        // 如果存在标签tagName，如若：<myfont color = "#ff0000">，以下才会进行处理
        if (tag.equalsIgnoreCase(tagName)) {
            if (isStart) {
                attributes.clear();
            }
            // This also runs for the closing tag, adding to the attributes collected at the
            // opening tag, because the map is cleared only on open.
            readAttributes(xmlReader);
            if (isStart) { // 标签解析的开始
                markStart(tag, output, xmlReader);
            } else { // 标签解析的结束
                applySpans(tag, output, xmlReader);
            }
        }
    }

}
