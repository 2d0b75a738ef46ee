/*
 * Defines the shared-15 XPath rule at ERROR severity. Its statement is true in exactly the
 * situations the error message calls wrong, namely when dayType is present without period D and a
 * non-zero multiplier, or absent when both hold. getInstance returns the object held in a static
 * field.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Shared15Rule extends XPathRule
{
  private static ValidationRule instance;

  private Shared15Rule()
  {
    // Set up rule...
    setStatement(new XPathStatement("(dayType and (period != 'D' or periodMultiplier = 0)) or (not(dayType) and (period = 'D' and periodMultiplier != 0))", true, false));
    setErrorMessage("shared-15 (Mandatory): dayType must only be present if and only if period is D and periodMultiplier is non-zero.");
    setName("shared-15");
    setAnnotation(new Annotation(new Documentation[] { new Documentation("for $offset as element(*, Offset) in //element(*, Offset)[exists(dayType)] \nreturn res:pretty-result(xs:NMTOKEN(\"shared-15\"), fun:iff(($offset/period eq xs:string(\"D\")), ($offset/periodMultiplier ne 0)), $offset, ())", null, "") }, null));
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  /**
   * The rule is created lazily when the field is null and reused after that.
   */
  public static ValidationRule getInstance()
  {
    if(instance == null)
      instance = new Shared15Rule();
    return instance;

  }
}
