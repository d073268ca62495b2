package nil.generator.surreal.types;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * A list of pairs, in the order they were added. Attributes are looked up ignoring case and the
 * first pair with an attribute is the one that counts.
 */
public class ListFunctionalDescription extends AbstractFunctionalDescription implements TableFD
{
  private final List<GenericFD> entries = new LinkedList<GenericFD>();

  @Override
  public Iterator<GenericFD> iterator ()
  {
    return entries.iterator();
  }

  @Override
  public void add (GenericFD entry)
  {
    entries.add(entry);
    entry.setParent(this);
  }

  private PairFunctionalDescription getPair (String attribute)
  {
    for (GenericFD entry : entries)
    {
      if (entry.isPair() && ((EntryFD)entry).getAttribute().equalsIgnoreCase(attribute))
      {
        return (PairFunctionalDescription)entry;
      }
    }
    return null;
  }

  @Override
  public boolean haveAttribute (String attribute)
  {
    return getPair(attribute) != null;
  }

  @Override
  public GenericFD getValueFor (String attribute)
  {
    PairFunctionalDescription pair = getPair(attribute);
    return pair == null ? null : pair.getValue();
  }

  /**
   * The path's last label names the pair to change; the labels before it lead to the list that
   * holds it. A missing pair is added.
   */
  @Override
  public void replaceValue (String path, GenericFD value)
  {
    String labels = path.trim();
    int lastSpace = labels.lastIndexOf(' ');
    if (lastSpace > 0)
    {
      findValue(labels.substring(0, lastSpace)).replaceValue(labels.substring(lastSpace + 1), value);
      return;
    }
    PairFunctionalDescription pair = getPair(labels);
    if (pair == null)
    {
      enrich(labels, value);
    }
    else
    {
      pair.setValue(value);
    }
  }

  @Override
  public GenericFD enrich (String attribute, GenericFD value)
  {
    add(FDFactory.getPairFD(attribute, value));
    return this;
  }

  @Override
  public boolean isValue ()
  {
    return false;
  }

  @Override
  public boolean isPair ()
  {
    return false;
  }

  @Override
  public boolean isList ()
  {
    return true;
  }

  @Override
  public boolean checkParents ()
  {
    for (GenericFD entry : entries)
    {
      if (entry.getParent() != this || !entry.checkParents())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * One entry a line, each indented to stand under the first.
   */
  @Override
  public String prettyPrint (int level)
  {
    StringBuffer printed = new StringBuffer("(");
    for (GenericFD entry : entries)
    {
      if (printed.length() > 1)
      {
        printed.append("\n").append(offset(level + 1));
      }
      printed.append(entry.prettyPrint(level + 1));
    }
    return printed.append(")").toString();
  }

  @Override
  public String toString ()
  {
    return prettyPrint(0);
  }

}
