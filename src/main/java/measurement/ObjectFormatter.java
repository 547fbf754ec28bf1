/*
 * Renders a value as compact text in which null, empty strings, zero numbers and false all become
 * the empty string. Lists are joined with ", ". Maps become key=value pairs in sorted key order,
 * and entries whose value renders empty are dropped. At depth zero there are no surrounding
 * brackets or braces; nested levels get them. Past depth ten, formatting stops with an error text.
 */
package measurement;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ObjectFormatter<T extends ObjectFormatter>
{
	public static String format(int depth, Object object)
	{
		if (depth > 10)
			return "ERROR: Recursive toString calls";
		if (object == null)
			return "";
		if (object instanceof String)
		{
			if (TextUtils.isEmpty((String)object))
				return "";
			
			return object.toString();
		}
		if (object instanceof Integer)
		{
			int v = ((Integer)object).intValue();
			if (v == 0)
				return "";
			
			return object.toString();
		}
		if (object instanceof Long)
		{
			long v = ((Long)object).longValue();
			if (v == 0L)
				return "";
			
			return object.toString();
		}
		if (object instanceof Double)
		{
			double v = ((Double)object).doubleValue();
			if (v == 0.0D)
				return "";
			
			return object.toString();
		}
		if (object instanceof Boolean)
		{
			if ((Boolean)object == false)
				return "";
			
			return object.toString();
		}
		if (object instanceof List)
		{
			StringBuilder listBuilder = new StringBuilder();
			if (depth > 0)
				listBuilder.append("[");
			
			int startLength = listBuilder.length();
			for (Object value : (List)object)
			{
				// The separator depends on builder length, not on position, so empty items shift
				// the output: at depth 1, [0, 5] gives "[5]" while [5, 0] gives "[5, ]".
				if (listBuilder.length() > startLength)
					listBuilder.append(", ");
				
				listBuilder.append(format(depth + 1, value));
			}
			
			if (depth > 0)
				listBuilder.append("]");
			
			return listBuilder.toString();
		}
		
		if (object instanceof Map)
		{
			StringBuilder mapBuilder = new StringBuilder();
			boolean begun = false;
			int innerLength = 0;
			
			// TreeMap sorts by key, so keys must be mutually comparable, and the String cast below
			// throws for non-String keys.
			for (Map.Entry entry : (new TreeMap<Object, Object>((Map)object)).entrySet())
			{
				String value = format(depth + 1, entry.getValue());
				if (TextUtils.isEmpty(value))
					continue;
				
				// The brace opens only at the first non-empty value, so a nested map whose values
				// all render empty yields "" instead of "{}".
				if (depth > 0 && !begun)
				{
					mapBuilder.append("{");
					innerLength = mapBuilder.length();
					begun = true;
				}
				
				if (mapBuilder.length() > innerLength)
					mapBuilder.append(", ");
				
				mapBuilder.append((String)entry.getKey());
				mapBuilder.append('=');
				mapBuilder.append(value);
			}
			
			if (begun)
				mapBuilder.append("}");
			
			return mapBuilder.toString();
		}
		
		return object.toString();
	}
}
