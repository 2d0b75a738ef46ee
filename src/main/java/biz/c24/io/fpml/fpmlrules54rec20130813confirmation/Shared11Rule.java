/*
 * Defines the shared-11 XPath rule at ERROR severity. Its statement counts
 * businessCentersReference children of any businessDateRange whose href equals no
 * businessCenters/@id anywhere in the document. The statement is true when that count is above
 * zero. The rule also carries an error message and a documentation annotation, and getInstance
 * returns the object held in a static field.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Shared11Rule extends XPathRule
{
  private static ValidationRule instance;

  private Shared11Rule()
  {
    // Set up rule...
    setStatement(new XPathStatement("count(//businessDateRange/businessCentersReference[not(@href = //businessCenters/@id)]) > 0", true, false));
    setErrorMessage("shared-11 (Mandatory): If businessDateRange exists within any descendant element of the trade, then businessCentersReference/@href, if present, must match some businessCenters/@id within the same trade.");
    setName("shared-11");
    setAnnotation(new Annotation(new Documentation[] { new Documentation("for $trade as element(*, Trade) in //element(*, Trade)[exists(//businessDateRange)]\nreturn res:pretty-result(xs:NMTOKEN(\"shared-11\"), every $businessCentersReference in $trade//businessCentersReference satisfies $businessCentersReference/@href = $trade//businessCenters/@id, $trade, ())", null, "") }, null));
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  /**
   * Creates the rule when the static field is still null and returns the stored object thereafter.
   */
  public static ValidationRule getInstance()
  {
    if(instance == null)
      instance = new Shared11Rule();
    return instance;

  }
}
