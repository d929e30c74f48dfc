<html>
<head><title>Fund holdings and PEG</title></head>
<body>
<h1>Fund holdings and PEG</h1>
<table border="1">
<tr><th>Symbol</th><th>Fund</th><th>401k</th><th>PEG</th><th>NAts</th><th>Sharpe 3y</th><th>Sharpe 5y</th><th>Sharpe 10y</th><th>EDGAR total</th></tr>
<#list holdings as h>
<tr><td>${h.ticker!}</td><td>${h.portfolioName!}</td><td>${h.type!}</td><td>${h.PEG?string("0.00000")}</td><td>${h.NAts?string("0.00000")}</td><td>${h.sr3}</td><td>${h.sr5}</td><td>${h.sr10}</td><td>${h.edgarTotalInvestmentsInSecurities}</td></tr>
</#list>
</table>
<#list holdings as h>
<h2>${h.ticker!} ${h.portfolioName!}</h2>
<table border="1">
<tr><th>Asset</th><th>Shares</th><th>Value</th><th>Percentage</th><th>Ticker</th><th>Close</th><th>Yield</th><th>P/E ttm</th><th>PEGY</th></tr>
<#list h.groups as g>
<tr><th colspan="9">${g.groupName!} (${g.total?c})</th></tr>
<#list g.assets as a>
<tr><td>${a.name}</td><td>${a.shares?c}</td><td>${a.value?c}</td><td>${a.percentage!}</td><td>${a.tickerSymbol!}</td><td>${a.close}</td><td>${a.yield}</td><td>${a.pettm}</td><td>${a.pegy}</td></tr>
</#list>
</#list>
</table>
</#list>
</body>
</html>
