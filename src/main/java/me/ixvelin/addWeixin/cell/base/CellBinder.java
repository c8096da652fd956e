package me.ixvelin.addWeixin.cell.base;

/**
 * Implemented by list cells. Each implementation casts obj to the type it expects, so callers must
 * pass matching data.
 */
public interface CellBinder {
	/**
	 * 将数据对象绑定到CellView
	 * @param obj 要绑定的数据对象
	 * @param pos 当前数据对象的位置
	 */
	public void bind(Object obj,int pos);
}
