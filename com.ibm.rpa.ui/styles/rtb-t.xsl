<?xml version="1.0" encoding="UTF-8"?>
<!-- Response time breakdown, tree layout: the rows of the exported tree as one HTML table, the
     first column indented by the depth of the row. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/view">
    <html>
      <head><title><xsl:value-of select="@name"/></title></head>
      <body>
        <h1><xsl:value-of select="@name"/></h1>
        <table border="1" cellspacing="0" cellpadding="2">
          <tr>
            <xsl:for-each select="@*[starts-with(name(), 'column')]">
              <th><xsl:value-of select="."/></th>
            </xsl:for-each>
          </tr>
          <xsl:apply-templates select="data"/>
        </table>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="data">
    <xsl:variable name="depth" select="count(ancestor::data)"/>
    <tr>
      <xsl:for-each select="@*[starts-with(name(), 'column')]">
        <td>
          <xsl:if test="position() = 1">
            <xsl:attribute name="style">padding-left: <xsl:value-of select="$depth * 16 + 2"/>px</xsl:attribute>
          </xsl:if>
          <xsl:value-of select="."/>
        </td>
      </xsl:for-each>
    </tr>
    <xsl:apply-templates select="data"/>
  </xsl:template>
</xsl:stylesheet>
