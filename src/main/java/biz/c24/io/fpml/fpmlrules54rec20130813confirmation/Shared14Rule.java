/*
 * Defines the shared-14 XPath rule at ERROR severity. Its statement is true when at least one
 * calculationAgentPartyReference anywhere in the document has an href equal to no party/@id. The
 * rule also carries an error message and a documentation annotation, and getInstance returns the
 * object held in a static field.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Shared14Rule extends XPathRule
{
  private static ValidationRule instance;

  private Shared14Rule()
  {
    // Set up rule...
    setStatement(new XPathStatement("count(//calculationAgentPartyReference[not(@href = //party/@id)]) > 0", true, false));
    setErrorMessage("shared-14 (Mandatory): For calculationAgentPartyReference anywhere in the document, @href  shall match the @id attribute of a party element.");
    setName("shared-14");
    setAnnotation(new Annotation(new Documentation[] {new Documentation("for $document as element(*, Document) in //element(*, Document)\nreturn res:pretty-result(xs:NMTOKEN(\"shared-14\"), every $calculationAgentPartyReference in $document//calculationAgentPartyReference satisfies $calculationAgentPartyReference/@href = $document/party/@id, $document, ())", null, "") }, null));
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  /**
   * Builds the rule on the first call and returns the same stored object afterwards.
   */
  public static ValidationRule getInstance()
  {
    if(instance == null)
      instance = new Shared14Rule();
    return instance;

  }
}
