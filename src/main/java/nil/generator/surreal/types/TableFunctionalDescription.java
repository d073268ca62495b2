package nil.generator.surreal.types;

/**
 * The list that FDFactory hands out. It behaves as any list FD.
 */
public class TableFunctionalDescription extends ListFunctionalDescription
{
}
