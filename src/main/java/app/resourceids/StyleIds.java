package app.resourceids;

/* Style resource ids, each named after its hexadecimal value. */
public final class StyleIds
{
  /**
   * Example: 0x7f120005 is 2130706432 + 0x120005 = 2131886085, matching the name.
   */
  public static final int style7f120005 = 2131886085;
  public static final int style7f1201bc = 2131886524;
  public static final int style7f1201c8 = 2131886536;
  public static final int style7f1201c9 = 2131886537;
}
