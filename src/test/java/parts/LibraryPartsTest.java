/*
 * Exercises small library pieces directly, without activities: SparseMap's sorted keys, slot reuse
 * and compaction, the array and collection helpers, AlphaPaint, and the request models' map, copy
 * and JSON forms. The tests write SparseMap's fields mValues, mGarbage and mSize directly to place
 * deleted slots exactly where they are needed.
 */
package parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import collections.ArrayUtils;
import collections.CollectionsUtil;
import collections.EmptySets;

import com.google.gson.GsonBuilder;
import com.prirara.face.future.model.DeepBean;
import com.prirara.face.future.model.MagicSexReq;
import com.prirara.face.future.model.PersonBean;
import com.prirara.face.future.model.SexyBean;
import com.prirara.face.future.model.TimeMachineReq;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paint.AlphaPaint;
import sparse.SparseMap;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void sparseMapKeepsKeysSortedAndReusesDeletedSlots() {
        // After the four puts the keys are 1, 8 and 15. The second put on 8 replaced its value
        // instead of adding a slot, so the size stays 3.
        SparseMap<String> map = new SparseMap<>();
        map.put(8, "eight");
        map.put(15, "fifteen");
        map.put(1, "one");
        map.put(8, "EIGHT");
        assertEquals("{1=one, 8=EIGHT, 15=fifteen}", map.toString());
        assertEquals(3, map.size());
        assertEquals(15, map.keyAt(2));
        assertEquals("one", map.valueAt(0));
        // A missing key gives null from get and the supplied default from getOrDefault.
        assertNull(map.get(2));
        assertEquals("none", map.getOrDefault(2, "none"));

        // Marks the slot for key 8 as deleted by hand and flags garbage, as a remove would,
        // without compacting.
        map.mValues[1] = SparseMap.DELETED;
        map.mGarbage = true;
        assertEquals("none", map.getOrDefault(8, "none"));
        // Key 5 sorts between 1 and 15, at index 1, which holds the deleted slot. The slot is
        // reused in place: key 8 becomes 5, nothing shifts, and mSize stays 3.
        map.put(5, "five");
        assertEquals("five", map.valueAt(1));
        assertEquals(3, map.mSize);

        // Deletes key 1 the same way. indexOfValue then compacts first, leaving keys 5 and 15, so
        // "fifteen" is at index 1 and the size is 2.
        map.mValues[0] = SparseMap.DELETED;
        map.mGarbage = true;
        assertEquals(1, map.indexOfValue(map.get(15)));
        assertEquals(2, map.size());
        assertEquals(-1, map.indexOfValue("one"));

        // The clone has its own arrays, so putting into it leaves the original's contents as they
        // were.
        SparseMap<String> copy = map.clone();
        copy.put(20, "twenty");
        copy.put(5, "FIVE");
        assertEquals("{5=five, 15=fifteen}", map.toString());
        assertEquals("{5=FIVE, 15=fifteen, 20=twenty}", copy.toString());
        assertEquals("{}", new SparseMap<String>(0).toString());
    }

    @Test
    public void sparseMapGrowsPastItsCapacity() {
        // Starting at capacity 0 forces the arrays to grow on the early puts.
        SparseMap<Integer> map = new SparseMap<>(0);
        // Twenty even keys from 40 down to 2 each land at the front, which exercises insertion
        // with shifting. Keys 41 to 59 then append nineteen more, for 39 in total.
        for (int key = 40; key > 0; key -= 2) {
            map.put(key, key);
        }
        for (int key = 41; key < 60; key++) {
            map.put(key, key);
        }
        assertEquals(39, map.size());
        assertEquals(2, map.keyAt(0));
        assertEquals(Integer.valueOf(59), map.valueAt(38));
    }

    @Test
    public void arrayHelpersFollowTheirMasksAndRanges() {
        byte[] bytes = {1, 2, 3, 4};
        assertArrayEquals(new byte[]{2, 3}, ArrayUtils.copyOfRange(bytes, 1, 3));
        // The end index is checked against the array length before any copy, and the message names
        // both numbers.
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> ArrayUtils.copyOfRange(bytes, 0, 5));
        assertEquals("toIndex (5) is greater than size (4).", error.getMessage());

        byte[] target = new byte[6];
        // Mask 8 gives the end index its default, the source length 4, while offset 1 and start 2
        // are used. Bytes 3 and 4 land at indexes 1 and 2.
        ArrayUtils.copyInto$default(bytes, target, 1, 2, 0, 8, null);
        assertArrayEquals(new byte[]{0, 3, 4, 0, 0, 0}, target);
        Object[] objects = new Object[3];
        // Mask 2 makes the offset default to 0, so the 9 is ignored. Start 0 and end 1 copy only
        // "a".
        ArrayUtils.copyInto$default(new Object[]{"a", "b"}, objects, 9, 0, 1, 2, null);
        assertArrayEquals(new Object[]{"a", null, null}, objects);

        String[] filled = {"a", "b", "c"};
        // Mask 4 makes the end default to the array length 3, so indexes 1 and 2 are filled.
        ArrayUtils.fill$default(filled, "x", 1, 0, 4, null);
        assertArrayEquals(new String[]{"a", "x", "x"}, filled);
        // Mask 6 makes both the start and the end take their defaults, which fills the whole
        // array.
        ArrayUtils.fill$default(filled, "y", 0, 0, 6, null);
        assertArrayEquals(new String[]{"y", "y", "y"}, filled);

        String[] backing = {"p", "q"};
        // The list writes through to the array: changing backing[0] shows up in the list.
        List<String> list = ArrayUtils.asList(backing);
        backing[0] = "r";
        assertEquals(Arrays.asList("r", "q"), list);
    }

    @Test
    public void collectionHelpersReuseAndNormalize() {
        Object[] plain = {"a"};
        String[] typed = {"a"};
        // With the flag true, an array whose class is already Object[] is returned as is; with
        // false it is copied.
        assertSame(plain, CollectionsUtil.copyToArrayOfAny(plain, true));
        assertNotSame(plain, CollectionsUtil.copyToArrayOfAny(plain, false));
        // A String[] is copied into a new array whose class is exactly Object[], even with the
        // flag true.
        Object[] copied = CollectionsUtil.copyToArrayOfAny(typed, true);
        assertEquals(Object[].class, copied.getClass());
        assertEquals(Collections.singletonList("z"), CollectionsUtil.singletonList("z"));

        assertTrue(EmptySets.normalize(new HashSet<>()).isEmpty());
        assertSame(EmptySets.emptySet(), EmptySets.setOf());
        // A one-element set comes back unmodifiable, so adding to it throws.
        Set<String> single = EmptySets.normalize(new HashSet<>(Collections.singleton("s")));
        assertEquals(Collections.singleton("s"), single);
        assertThrows(UnsupportedOperationException.class, () -> single.add("t"));
        Set<String> many = new HashSet<>(Arrays.asList("a", "b"));
        // A set of two or more elements is returned as the same instance.
        assertSame(many, EmptySets.normalize(many));
        // setOf drops the duplicate "a".
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), EmptySets.setOf("a", "b", "a"));
    }

    @Test
    public void alphaPaintClampsAndSetsItsMode() {
        AlphaPaint paint = new AlphaPaint();
        // Values above 255 clamp to 255, and values below 0 clamp to 0.
        paint.setAlpha(300);
        assertEquals(255, paint.getAlpha());
        paint.setAlpha(-4);
        assertEquals(0, paint.getAlpha());
        // The constructor that takes flags and a mode applies both.
        AlphaPaint clear = new AlphaPaint(Paint.ANTI_ALIAS_FLAG, PorterDuff.Mode.CLEAR);
        assertTrue(clear.getXfermode() instanceof PorterDuffXfermode);
        assertTrue(clear.isAntiAlias());
        assertTrue(new AlphaPaint(PorterDuff.Mode.SRC_IN).getXfermode() instanceof PorterDuffXfermode);
    }

    @Test
    public void modelsMapCopyAndSerialize() {
        DeepBean rect = new DeepBean();
        rect.setX(1L);
        rect.setY(2L);
        rect.setWidth(30L);
        rect.setHeight(40L);
        PersonBean person = new PersonBean();
        person.setAge(70L);
        person.setDeepBean(rect);
        TimeMachineReq request = new TimeMachineReq();
        request.setPersonBeans(new PersonBean[]{person});
        request.setUrl("http://host/a.jpg");
        request.setRspImgType("url");

        // every hidden key is empty: each later value overwrites the one before under the same key
        // (the SDK capitalises the key it is given)
        HashMap<String, String> map = new HashMap<>();
        request.toMap(map, "p.");
        assertEquals("url", map.get("P."));
        assertEquals("40", map.get("P.0."));
        assertEquals(2, map.size());

        // The copy constructor copies deeply: the array, each person and each rectangle are new
        // objects, and the values carry over.
        TimeMachineReq copy = new TimeMachineReq(request);
        assertNotSame(request.getPersonBeans(), copy.getPersonBeans());
        assertNotSame(person, copy.getPersonBeans()[0]);
        assertNotSame(rect, copy.getPersonBeans()[0].getDeepBean());
        assertEquals(Long.valueOf(1L), copy.getPersonBeans()[0].getDeepBean().getX());

        SexyBean gender = new SexyBean();
        gender.setGender(1L);
        gender.setDeepBean(rect);
        // SexyBean's copy constructor also makes a new rectangle.
        assertNotSame(rect, new SexyBean(gender).getDeepBean());

        MagicSexReq sexRequest = new MagicSexReq();
        sexRequest.setSexyBeans(new SexyBean[]{gender});
        sexRequest.setUrl("u");
        // Only fields marked @Expose are written. The expected JSON fixes their names, nesting and
        // order.
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(sexRequest);
        assertEquals("{\"GenderInfos\":[{\"FaceRect\":{\"Height\":40,\"Width\":30,\"X\":1,\"Y\":2},\"Gender\":1}],\"Url\":\"u\"}", json);
    }
}
