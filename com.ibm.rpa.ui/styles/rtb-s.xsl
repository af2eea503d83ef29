<?xml version="1.0" encoding="UTF-8"?>
<!-- Response time breakdown, simple layout: the rows of the exported table as one HTML table. -->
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
          <xsl:for-each select=".//data">
            <tr>
              <xsl:for-each select="@*[starts-with(name(), 'column')]">
                <td><xsl:value-of select="."/></td>
              </xsl:for-each>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
