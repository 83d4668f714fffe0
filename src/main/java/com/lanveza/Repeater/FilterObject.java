package com.lanveza.Repeater;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Container class for a repeater filter
 */
@Root(name = "FilterObject")
public final class FilterObject
{
	/** unique filter ID */
	@Element(name = "Filter_ID")
	private int filter_id;

	/** destination of filter */
	@Element(name = "Filter_Type")
	private byte filter_type;

	/** kind of filter */
	@Element(name = "Filter_Kind")
	private byte filter_kind;

	/** option value */
	@Element(name = "Filter_Option")
	private byte[] filter_option;

	/** empty constructor */
	public FilterObject()
	{
	}

	/** constructor with all properties
	 * @param id		the unique id of the filter
	 * @param type		destination of filter
	 * @param kind		kind of filter
	 * @param option	option byte array
	 */
	public FilterObject(int id, byte type, byte kind, byte[] option)
	{
		// The option array is stored by reference, not copied, so later changes made through the
		// caller's array show up in this filter.
		this.filter_id = id;
		this.filter_type = type;
		this.filter_kind = kind;
		this.filter_option = option;
	}

	
    /** @return unique filter ID */
    public final int getFilter_id()
    {
        // There is no setter, so the ID is fixed once it is set by the constructor or by XML
        // loading.
        return filter_id;
    }

    /** @return destination of filter */
    public final byte getFilter_type()
    {
        return filter_type;
    }

    /** @param filter_type destination of filter*/
    public final void setFilter_type(byte filter_type)
    {
        this.filter_type = filter_type;
    }

    /** @return kind of filter */
    public final byte getFilter_kind()
    {
        return filter_kind;
    }

    /** @param filter_kind kind of filter */
    public final void setFilter_kind(byte filter_kind)
    {
        this.filter_kind = filter_kind;
    }

    /** @return option byte array */
    public final byte[] getFilter_option()
    {
        // Returns the stored array itself, so writing into it changes this filter.
        return filter_option;
    }

    /** @param filter_option option byte array*/
    public final void setFilter_option(byte[] filter_option)
    {
        this.filter_option = filter_option;
    }
}
