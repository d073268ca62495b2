package nil.generator.surreal.types;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.GenericFD;

/**
 * An atom: a word, a feature value, a quoted string (quotes kept) or a path in braces.
 */
public class StringFunctionalDescription extends AbstractFunctionalDescription implements AtomFD
{
  private final String value;

  public StringFunctionalDescription (String value)
  {
    this.value = value;
  }

  @Override
  public String getValue ()
  {
    return value;
  }

  /**
   * An atom holds no pairs, so it has no attributes and cannot be changed.
   */
  @Override
  public boolean haveAttribute (String attribute)
  {
    return false;
  }

  @Override
  public GenericFD getValueFor (String attribute)
  {
    return null;
  }

  @Override
  public void replaceValue (String attribute, GenericFD value)
  {
  }

  @Override
  public GenericFD enrich (String attribute, GenericFD value)
  {
    return this;
  }

  @Override
  public boolean isValue ()
  {
    return true;
  }

  @Override
  public boolean isPair ()
  {
    return false;
  }

  @Override
  public boolean isList ()
  {
    return false;
  }

  @Override
  public boolean checkParents ()
  {
    return true;
  }

  @Override
  public String prettyPrint (int level)
  {
    return value;
  }

  @Override
  public String toString ()
  {
    return value;
  }

}
