/*
 * Creates, once during class initialization, a fixed set of shared adapter objects keyed by common
 * JDK types. Each AdapterSelector gets an integer code, and no code repeats within the static
 * block. TypeAdapterEntry binds a selector, sometimes wrapped in an AdapterWrapper, to one class,
 * while PrimitiveAdapterEntry binds one to a primitive type and its boxed class. Callers only read
 * the public static final fields.
 */
package app.json.adapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import adaptersupport.AdapterWrapper;
import adaptersupport.EnumClassMarker;

/**
 * The class is abstract and has no instance members, so it cannot be instantiated directly and
 * serves as a holder of static fields.
 */
public abstract class TypeAdapters {

    public static final AdapterFactory ADAPTER_REGISTRY;
    public static final TypeAdapterEntry BIT_SET_ADAPTER;
    /**
     * Selector 23 is a separate object from selector 22, which the static block binds to boolean
     * and Boolean inside BOOLEAN_FACTORY.
     */
    public static final AdapterSelector BOOLEAN_ADAPTER;
    public static final PrimitiveAdapterEntry BOOLEAN_FACTORY;
    public static final PrimitiveAdapterEntry BYTE_FACTORY;
    public static final PrimitiveAdapterEntry SHORT_FACTORY;
    public static final PrimitiveAdapterEntry INTEGER_FACTORY;
    public static final TypeAdapterEntry ATOMIC_INTEGER_ADAPTER;
    public static final TypeAdapterEntry ATOMIC_BOOLEAN_ADAPTER;
    public static final TypeAdapterEntry ATOMIC_INTEGER_ARRAY_ADAPTER;

    /**
     * NUMBER_ADAPTER, DOUBLE_ADAPTER, FLOAT_ADAPTER and LONG_ADAPTER are bare selectors that no
     * entry in this class binds to a type.
     */
    public static final AdapterSelector NUMBER_ADAPTER;
    public static final PrimitiveAdapterEntry CHARACTER_FACTORY;

    public static final AdapterSelector DOUBLE_ADAPTER;
    public static final AdapterSelector FLOAT_ADAPTER;
    public static final AdapterSelector LONG_ADAPTER;
    public static final TypeAdapterEntry STRING_ADAPTER;
    public static final TypeAdapterEntry STRING_BUILDER_ADAPTER;
    public static final TypeAdapterEntry STRING_BUFFER_ADAPTER;
    public static final TypeAdapterEntry URL_ADAPTER;
    public static final TypeAdapterEntry URI_ADAPTER;

    public static final TypeAdapterEntry INET_ADDRESS_ADAPTER;
    public static final TypeAdapterEntry UUID_ADAPTER;
    public static final TypeAdapterEntry CURRENCY_ADAPTER;


    /**
     * Typed as ChatDao rather than as an entry, and built from selector 18 and the integer 1.
     */
    public static final ChatDao CALENDAR_ADAPTER;
    public static final TypeAdapterEntry CLASS_ADAPTER;
    public static final TypeAdapterEntry LOCALE_ADAPTER;
    /**
     * Both enum fields hold the same selector instance, code 20, so the bare selector and the one
     * inside the EnumClassMarker entry are one object.
     */
    public static final AdapterSelector ENUM_ADAPTER_SELECTOR;
    public static final TypeAdapterEntry ENUM_ADAPTER;

    static {
        Class classType = Class.class;
        // Class, BitSet, AtomicInteger, AtomicBoolean, AtomicIntegerArray and Currency have their
        // selector wrapped in AdapterWrapper with 2 before registration; the other
        // TypeAdapterEntry values take the selector directly.
        AdapterWrapper classAdapter = new AdapterWrapper(new AdapterSelector(11), 2);
        CLASS_ADAPTER = new TypeAdapterEntry(classType, classAdapter, 0);
        Class bitSetType = BitSet.class;
        AdapterWrapper bitSetAdapter = new AdapterWrapper(new AdapterSelector(21), 2);
        BIT_SET_ADAPTER = new TypeAdapterEntry(bitSetType, bitSetAdapter, 0);


        final AdapterSelector booleanAdapter = new AdapterSelector(22);
        BOOLEAN_ADAPTER = new AdapterSelector(23);

        // Each pairing shares one selector between the primitive and its box: for example, int and
        // Integer both use selector 26.
        BOOLEAN_FACTORY = new PrimitiveAdapterEntry(Boolean.TYPE, Boolean.class, booleanAdapter);
        BYTE_FACTORY = new PrimitiveAdapterEntry(Byte.TYPE, Byte.class, new AdapterSelector(24));
        SHORT_FACTORY = new PrimitiveAdapterEntry(Short.TYPE, Short.class, new AdapterSelector(25));
        INTEGER_FACTORY = new PrimitiveAdapterEntry(Integer.TYPE, Integer.class, new AdapterSelector(26));
        Class atomicIntegerType = AtomicInteger.class;
        AdapterWrapper atomicIntegerAdapter = new AdapterWrapper(new AdapterSelector(27), 2);
        ATOMIC_INTEGER_ADAPTER = new TypeAdapterEntry(atomicIntegerType, atomicIntegerAdapter, 0);
        Class atomicBooleanType = AtomicBoolean.class;
        AdapterWrapper atomicBooleanAdapter = new AdapterWrapper(new AdapterSelector(28), 2);
        ATOMIC_BOOLEAN_ADAPTER = new TypeAdapterEntry(atomicBooleanType, atomicBooleanAdapter, 0);
        Class atomicIntegerArrayType = AtomicIntegerArray.class;
        AdapterWrapper atomicIntegerArrayAdapter = new AdapterWrapper(new AdapterSelector(1), 2);
        ATOMIC_INTEGER_ARRAY_ADAPTER = new TypeAdapterEntry(atomicIntegerArrayType, atomicIntegerArrayAdapter, 0);
        NUMBER_ADAPTER = new AdapterSelector(2);
        CHARACTER_FACTORY = new PrimitiveAdapterEntry(Character.TYPE, Character.class, new AdapterSelector(5));

        // The last TypeAdapterEntry argument is 0 throughout, except for INET_ADDRESS_ADAPTER and
        // ENUM_ADAPTER, which pass 1.
        STRING_ADAPTER = new TypeAdapterEntry(String.class, new AdapterSelector(6), 0);
        DOUBLE_ADAPTER = new AdapterSelector(7);
        FLOAT_ADAPTER = new AdapterSelector(8);
        LONG_ADAPTER = new AdapterSelector(9);
        STRING_BUILDER_ADAPTER = new TypeAdapterEntry(StringBuilder.class, new AdapterSelector(10), 0);
        STRING_BUFFER_ADAPTER = new TypeAdapterEntry(StringBuffer.class, new AdapterSelector(12), 0);
        URL_ADAPTER = new TypeAdapterEntry(URL.class, new AdapterSelector(13), 0);
        URI_ADAPTER = new TypeAdapterEntry(URI.class, new AdapterSelector(14), 0);
        INET_ADDRESS_ADAPTER = new TypeAdapterEntry(InetAddress.class, new AdapterSelector(15), 1);
        UUID_ADAPTER = new TypeAdapterEntry(UUID.class, new AdapterSelector(16), 0);
        Class currencyType = Currency.class;
        AdapterWrapper currencyAdapter = new AdapterWrapper(new AdapterSelector(17), 2);
        CURRENCY_ADAPTER = new TypeAdapterEntry(currencyType, currencyAdapter, 0);
        CALENDAR_ADAPTER = new ChatDao(new AdapterSelector(18), 1);
        LOCALE_ADAPTER = new TypeAdapterEntry(Locale.class, new AdapterSelector(19), 0);


        // adapter17 feeds two fields, so it must exist before either assignment.
        AdapterSelector adapter17 = new AdapterSelector(20);
        ENUM_ADAPTER_SELECTOR = adapter17;
        ENUM_ADAPTER = new TypeAdapterEntry(EnumClassMarker.class, adapter17, 1);
        // Created last from the integer 3 alone; it takes no reference to any entry built above.
        ADAPTER_REGISTRY = new AdapterFactory(3);

    }
}
