package nil.generator.surreal.types;

import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.GenericFD;

/**
 * An attribute with its value. The value may be an atom, a list, or another pair, as in the
 * chain that a pattern is written with. The pair and its value share one parent: the list that
 * holds the pair.
 */
public class PairFunctionalDescription extends AbstractFunctionalDescription implements EntryFD
{
  private final String attribute;

  private GenericFD value;

  public PairFunctionalDescription (String attribute, GenericFD value)
  {
    this.attribute = attribute;
    this.value = value;
  }

  @Override
  public String getAttribute ()
  {
    return attribute;
  }

  @Override
  public GenericFD getValue ()
  {
    return value;
  }

  public void setValue (GenericFD value)
  {
    this.value = value;
    value.setParent(parent);
  }

  @Override
  public void setParent (GenericFD motherNode)
  {
    super.setParent(motherNode);
    value.setParent(motherNode);
  }

  /**
   * A pair answers for its own attribute only, as a list holding just this pair would.
   */
  @Override
  public boolean haveAttribute (String attribute)
  {
    return this.attribute.equalsIgnoreCase(attribute);
  }

  @Override
  public GenericFD getValueFor (String attribute)
  {
    return haveAttribute(attribute) ? value : null;
  }

  @Override
  public void replaceValue (String attribute, GenericFD value)
  {
    if (haveAttribute(attribute))
    {
      setValue(value);
    }
  }

  @Override
  public GenericFD enrich (String attribute, GenericFD value)
  {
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
    return true;
  }

  @Override
  public boolean isList ()
  {
    return false;
  }

  @Override
  public boolean checkParents ()
  {
    return value.getParent() == parent && value.checkParents();
  }

  @Override
  public String prettyPrint (int level)
  {
    return "(" + attribute + " " + value.prettyPrint(level + attribute.length() + 2) + ")";
  }

  @Override
  public String toString ()
  {
    return prettyPrint(0);
  }

}
