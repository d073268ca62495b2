package nil.generator.surreal.types;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.TraceHandler;
import nil.generator.surreal.exceptions.RequestedDownwardPathNotFoundInFDException;
import nil.generator.surreal.exceptions.RootFoundBeforeUpwardPathCompletedException;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.properties.SurRealProperties;

/**
 * Base for functional description nodes: keeps the parent link and follows space-separated paths,
 * where "^" goes up one level and any other token goes down to that attribute's value.
 */
public abstract class AbstractFunctionalDescription implements FD, GenericFD, Serializable
{
  /**
   * Null only at the root. "^" in a path follows this link, so every node below the root needs it
   * set.
   */
  public GenericFD parent = null;

  @Override
  public abstract boolean haveAttribute (String attribute);	

  @Override
  public abstract GenericFD getValueFor (String attribute);

  @Override
  public abstract void replaceValue (String attribute, GenericFD value);

  @Override
  public abstract GenericFD enrich (String attribute, GenericFD value);

  /**
   * Failures are printed, not thrown. A missing attribute makes the result null. For example, "^ ^
   * cat" from a grandchild goes up twice and then down to "cat".
   */
  @Override
  public GenericFD findValue (String path)
  {
    /*
     * path: space separated tokens, where "^" moves to the parent
     * and any other token moves down to the value of that attribute.
     * Returns the value reached by following the path.
     */

    GenericFD result = this;

    // With an empty path the node itself is returned. A path of only spaces gives no tokens, so it
    // returns this node too.
    if (!path.equalsIgnoreCase(""))
    {
      // Repeated spaces yield no empty tokens, so "a  b" reads the same as "a b".
      StringTokenizer st = new StringTokenizer(path," ");

      String label = "";

      // The walk stops at the first step that fails, so the rest of the path is not read from null.
      while (st.hasMoreTokens() && result != null)
      {
        label = st.nextToken();

        /* upwards journey */

        if (label.equalsIgnoreCase("^"))
        {
          result = result.getParent();

          if (result == null)
          {
            // The exception is caught right away, so callers never see it; they only see the
            // printed trace.
            try
            {
              throw new RootFoundBeforeUpwardPathCompletedException();
            }
            catch (RootFoundBeforeUpwardPathCompletedException e)
            {
              System.out.println("findValue: Root reached before upward journey in path was completed");
              e.printStackTrace();
            }

          }
        }

        /* downwards journey */

        else
        {
          if (result.haveAttribute(label))
          {
            result = result.getValueFor(label);
          }
          else
          {
            // Caught right away, like the upward case. The caller gets null as the result.
            try
            {
              throw new RequestedDownwardPathNotFoundInFDException();
            }

            catch (RequestedDownwardPathNotFoundInFDException e)
            {
              System.out.println("findValue: No option found for downward journey of path: " + path);
              System.out.println("for path:\n" + this);
              System.out.println("in fd:\n" + result);
              result = null;
              e.printStackTrace();
            }

          }
        }
      }
    }
    return result;

  }

  /**
   * Walks the path like findValue, but it stops at the first step that fails and never holds a
   * null node. An empty path gives true.
   */
  @Override
  public boolean haveValue (String path)
  {
    /*
     * path: space separated tokens, where "^" moves to the parent
     * and any other token moves down to the value of that attribute.
     *
     * Returns true if the whole path can be followed,
     * false if path contains missing attributes or
     * upward travel goes past root.
     */

    boolean haveValue = true;
    GenericFD result = this;

    if (!path.equalsIgnoreCase(""))
    {
      StringTokenizer st = new StringTokenizer(path," ");

      String label = "";

      while (st.hasMoreTokens() && haveValue)
      {
        label = st.nextToken();

        /* upwards journey */

        if (label.equalsIgnoreCase("^"))
        {
          // The parent is checked before moving, so no "^" step leaves result null.
          if (result.getParent() != null)
          {
            result = result.getParent();
          }

          else
          {
            // Trace output only; the outcome is the same either way.
            if (SurRealProperties.showUnificationTrace())
            {
              System.out.println("haveValue(): Root reached before upward journey in path was completed");
              System.out.println("haveValue(): while looking in FD:");
              System.out.println(result);
            }
            haveValue = false;
          }

        }

        /* downwards journey */

        else
        {
          if (result.haveAttribute(label))
          {
            result = result.getValueFor(label);
            haveValue = true;
          }
          else
          {
            if (SurRealProperties.showUnificationTrace())
            {
              System.out.println("haveValue(): No option found for downward journey of path");
              System.out.println(path);
              System.out.println("haveValue(): while looking in FD:");
              System.out.println(result);
            }
            haveValue = false;
          }
        }
      }

    }

    return haveValue;

  }


  @Override
  public abstract boolean isValue ();

  @Override
  public abstract boolean isPair ();

  @Override
  public abstract boolean isList ();

  @Override
  public boolean isConnected ()
  {
    return false;
  }

  @Override
  public void setParent(GenericFD motherNode)
  {
    parent = motherNode;
  }

  @Override
  public GenericFD getParent()
  {
    return parent;
  }

  @Override
  public abstract boolean checkParents ();

  @Override
  public GenericFD bringFDtoGround ()
  {
    /*
    * This method recursively traverses the FD tree and returns a ground
    * FD. For an "alt" pair, the first alternative of its list is taken
    * (or the attribute of its pair value); all other nodes are copied
    * with their values grounded.
    */

    GenericFD inputFD, ground;
    inputFD = this;

    ground = null;

    // In a FD value is always ground and returns itself
    // In a FD list we return the list but with all 
    // its values grounded.

    if (inputFD.isValue())
    {
      ground = inputFD;
    }
    if (inputFD.isPair())
    {
      PairFunctionalDescription pairNode = (PairFunctionalDescription)inputFD;
      String label = pairNode.getAttribute();
      GenericFD listOfAlternatives = pairNode.getValue();

      // Only the first alternative of an "alt" list is grounded, and the rest are dropped. The
      // list must not be empty, because next() on an exhausted iterator throws
      // NoSuchElementException.
      if (label.equalsIgnoreCase("alt"))
      {
        if (listOfAlternatives.isList())
        {
          ListFunctionalDescription listOfThisNode = (ListFunctionalDescription)listOfAlternatives;
          Iterator i = listOfThisNode.iterator();
          GenericFD valueForEntry;

          valueForEntry = (GenericFD)i.next();
          ground = valueForEntry.bringFDtoGround();
        }
        // An "alt" whose value is a pair becomes a string node holding that pair's attribute name.
        if (listOfAlternatives.isPair())
        {
          ground = new StringFunctionalDescription(((PairFunctionalDescription)listOfAlternatives).getAttribute());	
        }
        // An "alt" whose value is a single atom grounds to that atom.
        if (listOfAlternatives.isValue())
        {
          ground = listOfAlternatives;
        }
      }
      else
      {
        // bringFDtoGround() will take care of nodes
        // inside the present node
        ground = FDFactory.getPairFD(((PairFunctionalDescription)inputFD).getAttribute(),
            ((PairFunctionalDescription)inputFD).getValue().bringFDtoGround());
      }
    }

    if (inputFD.isList())
    {
      ListFunctionalDescription listOfThisNode = (ListFunctionalDescription)inputFD;
      Iterator i = listOfThisNode.iterator();
      GenericFD valueForEntry, groundFragment;
      ListFunctionalDescription newListForThisNode = new ListFunctionalDescription();
      // bringFDtoGround() will take care of nodes
      // inside the present node
      while (i.hasNext())
      {

        valueForEntry = (GenericFD)i.next();
        groundFragment = valueForEntry.bringFDtoGround();
        newListForThisNode.add(groundFragment);
      }
      ground = newListForThisNode;

    }

    // Every node must be a value, pair or list, or ground is still null here. For a value node
    // ground is this node, so its parent stays the same.
    ground.setParent(inputFD.getParent());

    return ground;
  }

  /**
   * True only for a string value wrapped in braces, such as "{^ agent}". Value nodes are assumed
   * to be StringFunctionalDescription.
   */
  @Override
  public boolean isPath ()
  {
    boolean isPath = false;
    GenericFD expression = this;

    if (expression.isValue())
    {
      String pathCandidate = ((StringFunctionalDescription)expression).getValue();
      if (pathCandidate.startsWith("{") && pathCandidate.endsWith("}"))
      {
        isPath = true;
      }
    }

    return isPath;
  }

  /**
   * Callers in this class only call this after isPath() returns true.
   */
  @Override
  public String getPath ()
  {
    String path;
    if (isPath())
    {
      path = ((StringFunctionalDescription)this).getValue();
    }
    else
    {
      path = "<Value was not a path!>";
    }

    // Drops the first and last characters: "{^ agent}" becomes "^ agent".
    path = path.substring(1, path.length()-1);

    // get rid of the curly braces on the ends

    return path;
  }

  /**
   * True when every path in this subtree can be followed from the value node that holds it. An
   * empty list gives true.
   */
  @Override
  public boolean canResolvePaths ()
  {

    boolean canResolve = true;

    GenericFD data = this;

    if (data.isValue() && data.isPath())
    {
      canResolve = data.haveValue(data.getPath());
    }

    if (data.isPair())
    {
      PairFunctionalDescription pairData = (PairFunctionalDescription)data;

      canResolve = canResolve && pairData.getValue().canResolvePaths();
    }

    if (data.isList())
    {
      ListFunctionalDescription listData = (ListFunctionalDescription)data;
      GenericFD nextElement = null;

      Iterator i = listData.iterator();

      while (i.hasNext())
      {
        nextElement = (GenericFD)i.next();

        // Because of short-circuit &&, once one element fails the rest are not checked.
        canResolve = canResolve && nextElement.canResolvePaths();

      }

      return canResolve;

    }

    return canResolve;

  }

  /**
   * Builds a new tree with each path replaced by the node it reaches. A path is resolved from its
   * own value node. If the found node is itself a path, it is resolved again from there. A path
   * that reaches no node stays as it is.
   * "alt-wait" pairs are returned as they are.
   */
  @Override
  public GenericFD resolvePaths ()
  {
    GenericFD result = null;

    GenericFD data = this;

    if (data.isValue())
    {
      if (data.isPath())
      {
        result = data.findValue(data.getPath());

        if (result == null)
        {
          result = data;
        }
        else if (result.isPath())
        {
          result = result.resolvePaths();
        }
      }
      else
      {
        result = data;

        // reset parent to the one of this value to preserve tree structure
        result.setParent(data.getParent());
      }
    }

    if (data.isPair())
    {

      PairFunctionalDescription pairData = (PairFunctionalDescription)data;

      String label = pairData.getAttribute();

      if (!label.equalsIgnoreCase("alt-wait"))
      {

        GenericFD newValueForPair = pairData.getValue();

        // The old value's parent is saved before resolving. A node fetched through a path is then
        // re-parented to this spot rather than to where it was found.
        GenericFD parentForNewValue = newValueForPair.getParent();

        newValueForPair = pairData.getValue().resolvePaths();

        newValueForPair.setParent(parentForNewValue);

        result = FDFactory.getPairFD(pairData.getAttribute(), newValueForPair);

        result.setParent(data.getParent());

      }
      else
      {
        result = data;
      }
    }

    // Lists are rebuilt element by element into new containers, so the original list is left
    // unchanged.
    if ( data.isList() && data instanceof ListFunctionalDescription)
    {
      ListFunctionalDescription listData = (ListFunctionalDescription)data;
      ListFunctionalDescription newListData = new ListFunctionalDescription();

      GenericFD nextElement = null;

      Iterator i = listData.iterator();

      while (i.hasNext())
      {
        nextElement = (GenericFD)i.next();

        nextElement = nextElement.resolvePaths();

        newListData.add(nextElement);
      }

      result = newListData;
      result.setParent(data.getParent());
    }

    if ( data.isList() && data instanceof TableFunctionalDescription)
    {
      TableFunctionalDescription listData = (TableFunctionalDescription)data;
      TableFunctionalDescription newListData = new TableFunctionalDescription();

      GenericFD nextElement = null;

      Iterator i = listData.iterator();

      while (i.hasNext())
      {
        nextElement = (GenericFD)i.next();

        nextElement = nextElement.resolvePaths();

        newListData.add(nextElement);
      }

      result = newListData;
      result.setParent(data.getParent());
    }

    return result;

  }

  /**
   * Like resolvePaths(), but it also carries the labels walked so far. Resolving from path "x"
   * through pair "agent" passes "x agent" down.
   */
  @Override
  public GenericFD resolvePaths (String path)
  {
    GenericFD result = null;
    GenericFD data = this;

    if (data.isValue())
    {
      if (data.isPath())
      {
        result = data.findValue(data.getPath());

        if (result == null)
        {
          result = data;
        }
        else if (result.isPath())
        {
          result = result.resolvePaths(path + " " + data.getPath());

        }
      }
      else
      {
        result = data;

        // reset parent to the one of this value to preserve tree structure
        result.setParent(data.getParent());
      }
    }

    if (data.isPair())
    {

      PairFunctionalDescription pairData = (PairFunctionalDescription)data;

      String label = pairData.getAttribute();

      if (!label.equalsIgnoreCase("alt-wait"))
      {

        GenericFD newValueForPair = pairData.getValue();

        GenericFD parentForNewValue = newValueForPair.getParent();

        newValueForPair = pairData.getValue().resolvePaths(path + " " + label);

        newValueForPair.setParent(parentForNewValue);

        result = FDFactory.getPairFD(pairData.getAttribute(), newValueForPair);

        result.setParent(data.getParent());

      }
      else
      {
        // An "alt-wait" pair is replaced by a placeholder built from the accumulated label path.
        result = FDFactory.getAltWaitFD(path,path);

        if (SurRealProperties.showUnificationTrace())
        {
          TraceHandler.addToTrace("[AFD] New protection alt wait");
          TraceHandler.addToTrace(result.toString());
        }
      }
    }

    if ( data.isList() && data instanceof ListFunctionalDescription)
    {
      ListFunctionalDescription listData = (ListFunctionalDescription)data;
      ListFunctionalDescription newListData = new ListFunctionalDescription();

      GenericFD nextElement = null;

      Iterator i = listData.iterator();

      while (i.hasNext())
      {
        nextElement = (GenericFD)i.next();

        nextElement = nextElement.resolvePaths(path);

        newListData.add(nextElement);
      }

      result = newListData;
      result.setParent(data.getParent());
    }

    if ( data.isList() && data instanceof TableFunctionalDescription)
    {
      TableFunctionalDescription listData = (TableFunctionalDescription)data;
      TableFunctionalDescription newListData = new TableFunctionalDescription();

      GenericFD nextElement = null;

      Iterator i = listData.iterator();

      while (i.hasNext())
      {
        nextElement = (GenericFD)i.next();

        nextElement = nextElement.resolvePaths(path);

        newListData.add(nextElement);
      }

      result = newListData;
      result.setParent(data.getParent());
    }

    return result;

  }

  @Override
  public abstract String prettyPrint (int level);

  /**
   * Gives num spaces of indentation. Zero or a negative num gives "".
   */
  protected String offset (int num)
  {
    String off = "";

    int i = 0;

    while (i < num)
    {
      off = off + " ";
      i++;
    }
    return off;
  }

}
